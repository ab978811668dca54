/*
 * Sends a caller-supplied parameter table to the server and returns the reply body, unparsed, as
 * the payload of a CommonResponse. Both request overloads wrap the table in a one-element list and
 * run it through HttpRequester with a CommonRequestTask and a CommonResponseParser, then pass a
 * new response to the parser's onResult. The instance's channelId is shared state. The
 * two-argument overload stores it, and the task reads it when asked for a channel, filling it with
 * SdkConstants.CHANNEL_ID when it is empty.
 */
package com.elbeto.sdk.request;

import android.text.TextUtils;

import com.elbeto.sdk.core.config.SdkConstants;
import com.elbeto.sdk.http.HttpRequester;
import com.elbeto.sdk.http.ResponseCallback;
import com.elbeto.sdk.core.util.Logger;
import com.elbeto.sdk.union.base.BaseRequestTask;
import com.elbeto.sdk.union.base.BaseResponse;
import com.elbeto.sdk.union.base.ResponseParser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 通用请求
 */
public class CommonRequest {
	private String channelId;

	public static class CommonResponse extends BaseResponse {
		private String payload;

		public String getPayload() {
			return payload;
		}
	}

	/***
	 * 请求
	 */
	public CommonResponse request(Hashtable<String, Object> params) {
		// Stays null if the request throws, so callers get null both for null params and for a
		// failed request.
		CommonResponse cr = null;
		if (params == null) {
			return null;
		}
		List<Hashtable<String, Object>> paramsList = new ArrayList<Hashtable<String, Object>>();
		paramsList.add(params);
		BaseRequestTask task = new CommonRequestTask();
		ResponseCallback callback = new CommonResponseParser();
		task.setParams(paramsList);
		try {
			HttpRequester.request(task, callback);
			CommonResponse response = new CommonResponse();
			callback.onResult(response);
			cr = response;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("[CommonTask request]:catch->" + e.getMessage());
		}
		return cr;
	}

	/***
	 * 请求
	 */
	public CommonResponse request(String channelId, Hashtable<String, Object> params) {
		CommonResponse cr = null;
		if (channelId == null || params == null) {
			return null;
		}
		// Kept on the instance, so it also applies to later calls of the one-argument overload on
		// this object.
		this.channelId = channelId;
		List<Hashtable<String, Object>> paramsList = new ArrayList<Hashtable<String, Object>>();
		paramsList.add(params);
		BaseRequestTask task = new CommonRequestTask();
		ResponseCallback callback = new CommonResponseParser();
		task.setParams(paramsList);
		try {
			HttpRequester.request(task, callback);
			CommonResponse response = new CommonResponse();
			callback.onResult(response);
			cr = response;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("[CommonTask request]:catch->" + e.getMessage());
		}
		return cr;
	}

	/**
	 * 请求结果解析
	 */
	class CommonResponseParser extends ResponseParser<CommonResponse> {
		@Override
		protected void parse(CommonResponse response, String json) {
			// Any reply text counts as success; the raw JSON is stored without looking at cmd or
			// code.
			response.payload = json;
			response.setSuccess(true);
		}
	}

	/**
	 * 请求任务
	 */
	class CommonRequestTask extends BaseRequestTask {
		@Override
		public String getChannelId() {
			// An empty channel is replaced by the default and written back to the outer instance
			// as well as the task's own field, so the default then sticks for later requests.
			if (TextUtils.isEmpty(CommonRequest.this.channelId)) {
				this.channelId = CommonRequest.this.channelId = SdkConstants.CHANNEL_ID;
			} else {
				this.channelId = CommonRequest.this.channelId;
			}
			return this.channelId;
		}
	}
}
