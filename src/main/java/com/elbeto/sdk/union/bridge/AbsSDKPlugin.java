/*
 * Base class for a channel plugin. The constructor registers the instance and its context with
 * AppContext, so static callers such as PayResult reach the latest plugin. Subclasses implement
 * login, logout and pay, may override the lifecycle hooks (empty here), and use tokenVerify to
 * confirm a login with the union server. Results go back through the notify methods. These post to
 * the main thread and call whichever listener is set when the post runs.
 */
package com.elbeto.sdk.union.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elbeto.sdk.core.config.AppContext;
import com.elbeto.sdk.core.util.Logger;
import com.elbeto.sdk.plugin.PluginsManager;
import com.elbeto.sdk.request.CommandRequest;
import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.OnSdkLogoutListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.base.BaseResponse;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 渠道插件的基类: 游戏的调用到达这里, 结果经游戏设置的监听回到游戏(主线程)
 */
public abstract class AbsSDKPlugin {
	/** 融合服务器的 token 校验命令 */
	private static final int CMD_TOKEN_VERIFY = 1101;

	/**
	 * Bound to the main looper, so every notify call runs its listener on the UI thread, whichever
	 * thread it came from.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Used to read the SDK params. AppContext receives the same context and keeps its application
	 * context.
	 */
	private final Context context;
	private String sdkId;
	private boolean isDebug;
	private String extra;
	private Activity currentActivity;
	private UserInfo currentUser;
	private OnLoginListener onLoginListener;
	private OnPayListener onPayListener;
	private OnSdkLogoutListener onSdkLogoutListener;

	public AbsSDKPlugin(Context context) {
		this.context = context;
		// Registering here means a second plugin instance replaces the first in AppContext.
		AppContext.init(context, this);
	}

	/** 支付下单(1201)的应答 */
	public static class PayResponse extends BaseResponse {
		private String orderId;
		private String channelOrderId;
		private String payData;
		private String ext;
		private String flagMsg;

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public void setChannelOrderId(String channelOrderId) {
			this.channelOrderId = channelOrderId;
		}

		public String getPayData() {
			return payData;
		}

		public void setPayData(String payData) {
			this.payData = payData;
		}

		public void setExt(String ext) {
			this.ext = ext;
		}

		public void setFlagMsg(String flagMsg) {
			this.flagMsg = flagMsg;
		}
	}

	/** token 校验的应答 */
	public static class TokenVerifyResponse extends BaseResponse {
		/**
		 * These fields have no accessors; tokenVerify and createUsdkUserInfo set and read them
		 * directly, since this class is nested.
		 */
		private String userId;
		private String userName;
		private String token;
	}

	public static void debug(String msg) {
		Logger.log(msg);
	}

	public String getSdkId() {
		return sdkId;
	}

	public void setSdkId(String sdkId) {
		this.sdkId = sdkId;
	}

	public boolean isDebug() {
		return isDebug;
	}

	public void setIsDebug(String isDebug) {
		// Only the exact string "1" turns debug on; null, "true" or "0" leave it off.
		this.isDebug = "1".equals(isDebug);
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity activity) {
		this.currentActivity = activity;
	}

	public UserInfo getCurrentUser() {
		return currentUser;
	}

	protected void setCurrentUser(UserInfo user) {
		this.currentUser = user;
	}

	/** assets/jz_tsdk_params.cfg: 渠道 SDK 参数 */
	protected String getSDKParams() {
		return PluginsManager.readSDKParams(context);
	}

	public void setOnLoginListener(OnLoginListener listener) {
		this.onLoginListener = listener;
	}

	public void setOnPayListener(OnPayListener listener) {
		this.onPayListener = listener;
	}

	public void setOnSdkLogoutListener(OnSdkLogoutListener listener) {
		this.onSdkLogoutListener = listener;
	}

	public OnSdkLogoutListener getOnSdkLogoutListener() {
		return onSdkLogoutListener;
	}

	/** 向融合服务器校验登录 token (命令 1101) */
	protected TokenVerifyResponse tokenVerify(Context context, String uid, Hashtable<String, Object> params) {
		// Writes cmd into the caller's own table, so the map passed in is changed.
		params.put("cmd", CMD_TOKEN_VERIFY);
		// requestCommand returns the reply as its result, so the caller receives the outcome on
		// the same thread.
		CommandRequest.CommandResponse cmdResponse = new CommandRequest().requestCommand(CMD_TOKEN_VERIFY, params);
		TokenVerifyResponse response = new TokenVerifyResponse();
		// The command's flag and message are copied first, so a failed command comes back with no
		// user fields.
		response.setSuccess(cmdResponse.isSuccess());
		response.setMsg(cmdResponse.getRespMsg());
		if (cmdResponse.isSuccess()) {
			try {
				// Expects the reply data to be a JSON object that holds a "data" object.
				JSONObject data = new JSONObject(cmdResponse.getData()).getJSONObject("data");
				// userid is required: if it is missing, getString throws and the catch marks the
				// response failed. username falls back to the user id and token to an empty
				// string.
				response.userId = data.getString("userid");
				response.userName = data.optString("username", response.userId);
				response.token = data.optString("token");
			} catch (Exception e) {
				// A parsing error turns an accepted command into a failure that carries the
				// exception message.
				response.setSuccess(false);
				response.setMsg(e.getMessage());
			}
		}
		return response;
	}

	protected UserInfo createUsdkUserInfo(TokenVerifyResponse response) {
		// If verification failed, the user fields are null and so is everything passed to
		// UserInfo.
		return new UserInfo(response.userId, response.userName, response.token);
	}

	public void notifyLoginSuccess(final UserInfo user) {
		mainHandler.post(new Runnable() {
			public void run() {
				// The listener field is read when the runnable runs, not when notify is called. A
				// listener set in between still receives the result; with none set, the result is
				// dropped.
				if (onLoginListener != null) {
					onLoginListener.onLoginSuccess(user);
				}
			}
		});
	}

	public void notifyLoginFailed(final String msg) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (onLoginListener != null) {
					onLoginListener.onLoginFailed(msg);
				}
			}
		});
	}

	public void notifyPaySuccess() {
		mainHandler.post(new Runnable() {
			public void run() {
				if (onPayListener != null) {
					onPayListener.onPaySuccess();
				}
			}
		});
	}

	/**
	 * msg is final so the posted runnable can capture it; the other notify methods follow the same
	 * post-then-check pattern.
	 */
	public void notifyPayFailed(final String msg) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (onPayListener != null) {
					onPayListener.onPayFailed(msg);
				}
			}
		});
	}

	public void notifyPayCancel() {
		mainHandler.post(new Runnable() {
			public void run() {
				if (onPayListener != null) {
					onPayListener.onPayCancel();
				}
			}
		});
	}

	/**
	 * These lifecycle hooks are empty by default; a subclass overrides only those its channel
	 * needs.
	 */
	public void onApplicationCreate(Application app) {
	}

	public void onUSDKInit() {
	}

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onNewIntent(Activity activity, Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Implementations report their outcome through the notify methods above rather than by return
	 * value.
	 */
	public abstract void login(Activity activity);

	public abstract void logout(Activity activity);

	public abstract void pay(Activity activity, PayInfo payInfo);

	public void onReportRoleInfo(RoleInfo roleInfo) {
	}

	/**
	 * The default exit ignores the activity and role and lets the game exit at once. A null
	 * listener means nothing is called.
	 */
	public void exit(Activity activity, RoleInfo roleInfo, OnExitListener listener) {
		if (listener != null) {
			listener.onExit();
		}
	}
}
