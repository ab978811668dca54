/*
 * Sends one HTTP GET or POST through OkHttp and hands the raw response body to a callback. The URL
 * is built from the params' URL plus query string, with a keep-alive header, an "Android" user
 * agent and any extra headers. Each attempt builds a new client with the params' timeouts. A
 * non-2xx status or I/O error is rethrown to the caller; with auto-retry on, one more attempt
 * follows after a two-second pause. Only onBytes is called on the callback here.
 */
package com.elbeto.sdk.http;

import android.text.TextUtils;

import com.elbeto.sdk.core.util.Logger;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequester {
	public static void request(RequestParams params,
			final ResponseCallback<Object> callback) throws Exception {
		// No retry, so the first failure reaches the caller.
		requestWithRetry(params, callback, false);
	}

	private static Request buildRequest(RequestParams params) throws Exception {
		String url = params.getUrl();
		String query = params.getQuery();
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("?")) {
				url = url + "&" + query;
			} else {
				url = url + "?" + query;
			}
		}
		Logger.log("request", url);
		Request.Builder rb = new Request.Builder();
		// Method code 1 selects GET; any other value is sent as POST with the params' body.
		if (params.getMethod() == 1) {
			rb.url(url).get();
		} else {
			rb.url(url).post(params.getBody());
		}
		rb.header("Connection", "Keep-Alive").header("User-Agent",
				getPlatform());
		Hashtable<String, String> headers = params.getHeaders();
		if (headers != null && headers.size() > 0) {
			for (String key : headers.keySet()) {
				// addHeader keeps both values when a key repeats a header set above, instead of
				// replacing it.
				rb.addHeader(key, headers.get(key));
			}
		}
		return rb.build();
	}

	public static void requestWithRetry(RequestParams params,
			final ResponseCallback<Object> callback, boolean autoRetry)
			throws Exception {
		int index = 0;
		do {
			OkHttpClient client = createClient(params);
			try {
				Response response = client.newCall(buildRequest(params))
						.execute();
				// A non-2xx status is turned into an exception so it takes the same
				// retry-or-rethrow path as a network failure.
				if (!response.isSuccessful()) {
					response.close();
					throw new IllegalStateException("error statusCode("
							+ response + ")");
				}
				// A failure inside the callback is only logged, so it never counts as a failed
				// request and never triggers a retry.
				try {
					if (null != callback) {
						callback.onBytes(response.body().bytes());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			} catch (Exception e) {
				e.printStackTrace();
				index++;
				// index counts failed attempts, which caps the loop at two. With autoRetry, the
				// first failure sets index to 1 and retries; the second sets it to 2 and rethrows.
				if (autoRetry && index < 2) {
					try {
						Thread.sleep(2000L);
					} catch (InterruptedException e1) {
					}
					continue;
				}
				throw e;
			}
		} while (autoRetry && index < 2);
		return;
	}

	private static OkHttpClient createClient(RequestParams params) {
		// Both timeout values are read as seconds. The connect phase uses getConnectTimeout, and
		// reads and writes use getTimeout.
		return new OkHttpClient.Builder()
				.connectTimeout(params.getConnectTimeout(), TimeUnit.SECONDS)
				.readTimeout(params.getTimeout(), TimeUnit.SECONDS)
				.writeTimeout(params.getTimeout(), TimeUnit.SECONDS).build();
	}

	public static String getPlatform() {
		return "Android";
	}
}
