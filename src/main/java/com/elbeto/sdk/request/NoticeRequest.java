/*
 * Fetches notices with command 1001 and sorts the returned messages into an announcement, an
 * update and a forced update. requestNotices sends a fixed parameter table under the task's
 * channel, which falls back to SdkConstants.CHANNEL_ID. It then passes a new NoticeResponse to the
 * parser's onResult and returns null if anything throws. The parser finds the 1001 entry in the
 * reply array and builds one NoticeMessage per recognised msgtype, requiring a set of fields for
 * each kind.
 */
package com.elbeto.sdk.request;

import android.text.TextUtils;

import com.elbeto.sdk.core.config.SdkConstants;
import com.elbeto.sdk.http.HttpRequester;
import com.elbeto.sdk.http.ResponseCallback;
import com.elbeto.sdk.core.model.NoticeMessage;
import com.elbeto.sdk.union.base.BaseRequestTask;
import com.elbeto.sdk.union.base.BaseResponse;
import com.elbeto.sdk.union.base.ResponseParser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公告请求 
 */
public class NoticeRequest {

	/**
	 * 公告请求
	 * @return NoticeResponse
	 * @see NoticeResponse
	 */
	public NoticeResponse requestNotices() {

		List<Hashtable<String, Object>> paramsList = new ArrayList<Hashtable<String, Object>>();
		
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		params.put("cmd", 1001);
		// An empty msgtype filter is sent as a JSON string inside the parameter table.
		params.put("infojson", "{\"msgtype\":\"\"}");
		
		paramsList.add(params);

		BaseRequestTask task = new NoticeRequestTask();
		ResponseCallback responseParser = new NoticeResponseParser();

		task.setParams(paramsList);
		try {
			HttpRequester.request(task, responseParser);
			NoticeResponse noticeResponse = new NoticeResponse();
			responseParser.onResult(noticeResponse);
			return noticeResponse;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 请求任务
	 */
	class NoticeRequestTask extends BaseRequestTask {
		@Override
		public String getChannelId() {
			// channelId is the field inherited from BaseRequestTask; it is filled with the default
			// the first time it is found empty and then reused.
			if (TextUtils.isEmpty(channelId)) {
				channelId = SdkConstants.CHANNEL_ID;
			}
			return channelId;
		}
	}

	/**
	 * 请求结果解析
	 */
	class NoticeResponseParser extends ResponseParser<NoticeResponse> {

		@Override
		protected void parse(NoticeResponse response, String json) {
			try {
				JSONArray cmdsJSONArray = new JSONArray(json);

				int len = cmdsJSONArray.length();
				for (int i = 0; i < len; ++i) {
					JSONObject cmdJSONObject = cmdsJSONArray.getJSONObject(i);
					int cmd = cmdJSONObject.getInt("cmd");
					int code = cmdJSONObject.getInt("code");
					String message = cmdJSONObject.getString("message");

					// Entries for other commands are skipped, but their cmd, code and message are
					// still required, so a malformed entry before the 1001 entry stops parsing.
					if (cmd == 1001) {
						// A code other than 1 marks failure with the server message and skips the
						// notice list.
						if (code != 1) {
							response.setSuccess(false);
							response.setMsg(message);
							return;
						}
						
						// With code 1 but an empty data array, or only unknown types, success is
						// never set by this parser.
						JSONArray noticeJSONArray = cmdJSONObject.getJSONArray("data");
						int noticeLen = noticeJSONArray.length();
						for (int j = 0; j < noticeLen; ++j) {
							JSONObject noticeJSONObj = noticeJSONArray.getJSONObject(j);
							String type = noticeJSONObj.getString("msgtype");
							// Type 1 fills the announcement. A later type-1 notice in the same
							// list replaces an earlier one, and types other than 1, 2 and 3 are
							// ignored.
							if ("1".equals(type)) {
								NoticeMessage nm = new NoticeMessage();
								nm.type = type;
								nm.msgId = noticeJSONObj.getString("msgid");
								// 仅校验字段存在，值不保存
								noticeJSONObj.getLong("time");
								nm.showType = noticeJSONObj.getInt("showtype");
								nm.title = noticeJSONObj.getString("title");
								nm.content = noticeJSONObj.getString("content");
								// isforce is optional here and defaults to 0.
								nm.isForce = noticeJSONObj.optInt("isforce",0);
								
								response.announcement = nm;
								response.setSuccess(true);
								
							} else if ("2".equals(type)) {
								NoticeMessage nm = new NoticeMessage();
								nm.type = type;
								nm.msgId = noticeJSONObj.getString("msgid");
								// 仅校验字段存在，值不保存
								noticeJSONObj.getLong("time");
								nm.showType = noticeJSONObj.getInt("showtype");
								nm.title = noticeJSONObj.getString("title");
								nm.content = noticeJSONObj.getString("content");
								
								// These reads keep no value but still require each field; a
								// missing one throws and aborts the rest of the parse, leaving
								// notices already stored in place.
								noticeJSONObj.getString("name");
								noticeJSONObj.getLong("filesize");
								noticeJSONObj.getString("filehash");
								noticeJSONObj.getString("versioncode");
								noticeJSONObj.getString("versionname");
								nm.packageName = noticeJSONObj.getString("packagename");
								nm.downloadUrl = noticeJSONObj.getString("downloadurl");
								noticeJSONObj.getString("icon");
								noticeJSONObj.getInt("acttype");
								nm.isForce = noticeJSONObj.optInt("isforce", 0);

								response.update = nm;
								response.setSuccess(true);
								
							} else if ("3".equals(type)) {
								NoticeMessage nm = new NoticeMessage();
								nm.type = type;
								nm.msgId = noticeJSONObj.getString("msgid");
								// 仅校验字段存在，值不保存
								noticeJSONObj.getLong("time");
								nm.showType = noticeJSONObj.getInt("showtype");
								nm.title = noticeJSONObj.getString("title");
								nm.content = noticeJSONObj.getString("content");
								nm.isForce=noticeJSONObj.getInt("isforce");
								noticeJSONObj.getLong("filesize");
								noticeJSONObj.getString("filehash");
								noticeJSONObj.getString("versioncode");
								noticeJSONObj.getString("versionname");
								nm.packageName = noticeJSONObj.getString("packagename");
								nm.downloadUrl = noticeJSONObj.getString("downloadurl");
								noticeJSONObj.getString("icon");
								noticeJSONObj.getInt("acttype");
								
								response.forceUpdate = nm;
								response.setSuccess(true);
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception, including a missing required field, ends parsing without touching
				// success or message.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Each field holds the last notice of its kind from the reply, or null when none arrived.
	 */
	public static class NoticeResponse extends BaseResponse {
		public NoticeMessage announcement; 
		public NoticeMessage update;
		public NoticeMessage forceUpdate;
	}
}
