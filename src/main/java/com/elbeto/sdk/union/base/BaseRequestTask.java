/*
 * Describes one request to the union server for the HTTP layer. The URL is a host plus the union
 * path, the query carries the channel id, and the body is a JSON array built from the parameter
 * tables. setParams must be called before getBody.
 */
package com.elbeto.sdk.union.base;

import android.text.TextUtils;

import com.elbeto.sdk.core.config.SdkConstants;
import com.elbeto.sdk.http.RequestParams;
import com.elbeto.sdk.plugin.ChannelHelper;

import java.util.Hashtable;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 融合服务器请求: POST 一个 JSON 数组, 每项为 {cmd, ...参数}
 */
public class BaseRequestTask implements RequestParams {
	protected String channelId;
	private List<Hashtable<String, Object>> params;

	public void setParams(List<Hashtable<String, Object>> params) {
		this.params = params;
	}

	public String getChannelId() {
		return ChannelHelper.getChannelId();
	}

	@Override
	public int getMethod() {
		return 2;
	}

	@Override
	public String getQuery() {
		String channel = getChannelId();
		// An empty or null channel falls back to CHANNEL_ID, giving "channelid=0".
		return "channelid=" + (TextUtils.isEmpty(channel) ? SdkConstants.CHANNEL_ID : channel);
	}

	@Override
	public String getUrl() {
		String host = System.getProperty(SdkConstants.HOST_PROPERTY);
		// A non-empty jz.sdk.host system property replaces the default host. The path is always
		// appended, so an override host H gives H followed by "/union/api".
		return (TextUtils.isEmpty(host) ? SdkConstants.UNION_HOST : host) + SdkConstants.UNION_PATH;
	}

	@Override
	public Hashtable<String, String> getHeaders() {
		return null;
	}

	@Override
	public RequestBody getBody() {
		JSONArray array = new JSONArray();
		for (Hashtable<String, Object> p : params) {
			// Each table becomes one JSON object in list order; two tables give a two-element
			// array.
			array.put(new JSONObject(p));
		}
		return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), array.toString());
	}

	@Override
	public int getConnectTimeout() {
		return 10;
	}

	@Override
	public int getTimeout() {
		return 15;
	}
}
