/*
 * Reports a game role's details to the server with command 10902 and tells whether the server
 * accepted them. reportRole fills one parameter table and sends it through HttpRequester with a
 * plain BaseRequestTask subclass. It then passes a new RoleReportResponse to the parser's
 * onResult. Any exception during the request is dropped without logging, and the method returns
 * null.
 */
package com.elbeto.sdk.request;

import com.elbeto.sdk.http.HttpRequester;
import com.elbeto.sdk.http.ResponseCallback;
import com.elbeto.sdk.union.base.BaseRequestTask;
import com.elbeto.sdk.union.base.BaseResponse;
import com.elbeto.sdk.union.base.ResponseParser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoleReportRequest {
	public static class RoleReportResponse extends BaseResponse {
	}

	public RoleReportResponse reportRole(String userId, String userName, String roleId, String roleName, String roleLevel,
			String serverId, String serverName, String roleLevelExt, String rolePower,
			int type) {

		List<Hashtable<String, Object>> paramsList = new ArrayList<Hashtable<String, Object>>();
		Hashtable<String, Object> params = new Hashtable<String, Object>();

		params.put("cmd", 10902);
		// Null strings become empty strings because Hashtable does not accept null values; type is
		// an int and needs no guard.
		params.put("userid", (userId == null) ? "" : userId);
		params.put("username", (userName == null) ? "" : userName);
		params.put("role", (roleId == null) ? "" : roleId);
		params.put("rolename", (roleName == null) ? "" : roleName);
		params.put("rolelevel", (roleLevel == null) ? "" : roleLevel);
		params.put("serverid", (serverId == null) ? "" : serverId);
		params.put("servername", (serverName == null) ? "" : serverName);
		params.put("rolelevelext", (roleLevelExt == null) ? "" : roleLevelExt);
		params.put("rolepower", (rolePower == null) ? "" : rolePower);

		params.put("type", type);
		paramsList.add(params);

		BaseRequestTask task = new RoleReportRequestTask();
		ResponseCallback responseParser = new RoleReportResponseParser();
		task.setParams(paramsList);
		try {
			HttpRequester.request(task, responseParser);
			RoleReportResponse response = new RoleReportResponse();
			responseParser.onResult(response);
			
			return response;
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Overrides nothing, so the channel comes from BaseRequestTask's own getChannelId rather than
	 * the SdkConstants.CHANNEL_ID fallback the other request tasks use.
	 */
	class RoleReportRequestTask extends BaseRequestTask 
	{	
	}

	class RoleReportResponseParser extends ResponseParser<RoleReportResponse> {

		@Override
		protected void parse(RoleReportResponse response, String json) {
			try {
				JSONArray cmdsJSONArray = new JSONArray(json);

				int len = cmdsJSONArray.length();
				for (int i = 0; i < len; ++i) {
					JSONObject cmdJSONObject = cmdsJSONArray.getJSONObject(i);
					int cmd = cmdJSONObject.getInt("cmd");
					int code = cmdJSONObject.getInt("code");
					String message = cmdJSONObject.getString("message");

					// Only the first 10902 entry counts: code 1 sets success, and any other code
					// sets failure with the server message. With no such entry, or on a parse
					// error, the response is left untouched.
					if (cmd == 10902) {
						if (code != 1) {
							response.setSuccess(false);
							response.setMsg(message);

							return;
						}
						response.setSuccess(true);
						return;
					}
				}
			} catch (Exception e) {
			}
			return;
		}
	}
	
}
