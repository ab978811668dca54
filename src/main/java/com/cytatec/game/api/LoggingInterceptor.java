/*
 * OkHttp interceptor that lets each request run through the rest of the chain, then logs its
 * method, final URL and response status code under the ApiClient tag.
 */
package com.cytatec.game.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 记录每个请求的地址与应答码
 */
final class LoggingInterceptor implements Interceptor {

    private static final String TAG = "ApiClient";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Logging comes after proceed, so a request that throws IOException is not logged, and the
        // response is returned unchanged.
        Response response = chain.proceed(request);
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
