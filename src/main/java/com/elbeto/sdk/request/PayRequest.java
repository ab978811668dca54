/*
 * Places a payment order with command 1201 and returns the order details the server assigns.
 * requestPay puts the order, role and client fields into one parameter table and sends it through
 * HttpRequester with a task that falls back to SdkConstants.CHANNEL_ID. It then passes a new
 * PayResponse to the parser's onResult, and any exception yields null. The parser copies the order
 * id, channel order id, pay data, ext and flag from the 1201 entry, and treats a non-1 code or an
 * empty order id as failure.
 */
package com.elbeto.sdk.request;

import android.text.TextUtils;

import com.elbeto.sdk.core.config.SdkConstants;
import com.elbeto.sdk.http.HttpRequester;
import com.elbeto.sdk.http.ResponseCallback;
import com.elbeto.sdk.union.base.BaseRequestTask;
import com.elbeto.sdk.union.base.ResponseParser;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付请求
 */
public class PayRequest {

	/**
	 * 请求支付
	 * 
	 * @param appId 应用id
	 * @param money 支付金额
	 * @param appOrderId 应用订单号
	 * @param serverId 当前登陆的区服ID
	 * @param roleId 当前登陆的角色ID
	 * @param roleName 当前登陆的角色名称
	 * @param ext 透传参数
	 * @return PayResponse
	 */
	public AbsSDKPlugin.PayResponse requestPay(String userId, long appId, BigDecimal money, String appOrderId , String serverId,
			String roleId, String roleName, String ext, String inf,int lpt,int ai,int wi) {
		
		List<Hashtable<String, Object>> paramsList = new ArrayList<Hashtable<String, Object>>();
		
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		params.put("cmd", 1201);
		// Hashtable rejects null values, so each string argument is replaced by an empty string.
		// money has no such guard, so a null money throws NullPointerException here, outside the
		// try, to the caller.
		params.put("userid", (userId == null) ? "" : userId);
		params.put("appid",appId);
		params.put("money", money);
		params.put("apporderid", (appOrderId == null) ? "" : appOrderId);
		params.put("serverid", (serverId == null) ? "" : serverId);
		params.put("role", (roleId == null) ? "" : roleId);
		params.put("rolename", (roleName == null) ? "" : roleName);
		params.put("ext", (ext == null) ? "" : ext);
		params.put("infojson", (inf == null) ? "" : inf);
		params.put("lpt", lpt);
		params.put("ai", ai);
		params.put("wi", wi);
		// The currency is fixed to CNY for every order.
		params.put("currency", "CNY");
		
		paramsList.add(params);
		
		BaseRequestTask task = new PayRequestTask();
		ResponseCallback responseParser = new PayResponseParser();

		task.setParams(paramsList);
		try {
			HttpRequester.request(task, responseParser);
			AbsSDKPlugin.PayResponse payResponse = new AbsSDKPlugin.PayResponse();
			responseParser.onResult(payResponse);
			return payResponse;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 请求任务
	 */
	class PayRequestTask extends BaseRequestTask {
		@Override
		public String getChannelId() {
			if (TextUtils.isEmpty(channelId)) {
				channelId = SdkConstants.CHANNEL_ID;
			}
			return channelId;
		}
	}

	/**
	 * 支付请求结果解析
	 */
	class PayResponseParser extends ResponseParser<AbsSDKPlugin.PayResponse> {

		@Override
		protected void parse(AbsSDKPlugin.PayResponse response, String json) {
			try {
				JSONArray cmdsJSONArray = new JSONArray(json);

				int len = cmdsJSONArray.length();
				for (int i = 0; i < len; ++i) {
					JSONObject cmdJSONObject = cmdsJSONArray.getJSONObject(i);
					int cmd = cmdJSONObject.getInt("cmd");
					int code = cmdJSONObject.getInt("code");
					String message = cmdJSONObject.getString("message");

					// Entries for other commands are passed over, but each must still have cmd,
					// code and message or the whole parse fails.
					if (cmd == 1201) {
						if (code != 1) {
							response.setSuccess(false);
							response.setMsg(message);
							return;
						}

						// orderid, channelorderid and paydata must exist or getString throws. ext
						// and flag are optional and become empty strings when absent.
						JSONObject data = cmdJSONObject.getJSONObject("data");
						String orderId = data.getString("orderid");
						String channelOrderId = data.getString("channelorderid");
						String payData = data.getString("paydata");
						String ext = data.optString("ext");
						String flagMsg = data.optString("flag");

						// All fields are copied before the order id check, so a response failed
						// for an empty order id still carries them.
						response.setOrderId(orderId);
						response.setChannelOrderId(channelOrderId);
						response.setPayData(payData);
						response.setExt(ext);
						response.setFlagMsg(flagMsg);

						if (TextUtils.isEmpty(orderId)) {
							response.setSuccess(false);
							response.setMsg("orderid为空");

							return;
						}
					}
				}
				// Reached when no entry ended parsing early, which includes a reply array with no
				// 1201 entry at all.
				response.setSuccess(true);
			} catch (Exception e) {
				e.printStackTrace();
				// A parse error marks failure but leaves the message unset.
				response.setSuccess(false);
			}
		}
	}
}
