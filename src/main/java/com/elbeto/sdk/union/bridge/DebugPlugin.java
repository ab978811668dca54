/*
 * An SDK plugin whose login needs no network: it reuses or creates a local user name kept in
 * SettingStore and reports it as the logged-in user. Pay and role report both need that current
 * user, and each runs its request through AsyncLoader, building the request in load() and handling
 * the answer in onResult(). A successful pay answer opens a web dialog with the returned pay data,
 * and every other pay outcome goes to the pay-failed notification. Logout clears the user before
 * telling the logout listener.
 */
package com.elbeto.sdk.union.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elbeto.sdk.request.PayRequest;
import com.elbeto.sdk.request.RoleReportRequest;
import com.elbeto.sdk.storage.SettingStore;
import com.elbeto.sdk.task.AsyncLoader;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.webdialog.WebDialogFragment;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 调试渠道: 没有配置渠道插件时使用. 登录用本地调试账号, 支付向融合服务器下单后打开支付网页
 */
public class DebugPlugin extends AbsSDKPlugin {
	public DebugPlugin(Context context) {
		super(context);
	}

	@Override
	public void login(Activity activity) {
		SettingStore store = SettingStore.getInstance();
		String userName = store.getDebugUserName();
		if (TextUtils.isEmpty(userName)) {
			// The name is "debug" plus the last six digits of the millisecond clock, so 5000123456
			// gives debug123456 and 5000012345 gives debug12345; storing it keeps the same name
			// for later logins.
			userName = "debug" + System.currentTimeMillis() % 1000000;
			store.setDebugUserName(userName);
		}
		// User id and user name are both the generated name, and the token is empty.
		UserInfo user = new UserInfo(userName, userName, "");
		setCurrentUser(user);
		notifyLoginSuccess(user);
	}

	@Override
	public void logout(Activity activity) {
		setCurrentUser(null);
		if (getOnSdkLogoutListener() != null) {
			getOnSdkLogoutListener().onLogout("logout");
		}
	}

	@Override
	public void pay(final Activity activity, final PayInfo payInfo) {
		final UserInfo user = getCurrentUser();
		// With no logged-in user, no order is requested and the failure is reported at once.
		if (user == null) {
			notifyPayFailed("请先登录");
			return;
		}
		AsyncLoader.execute(new AsyncLoader.Task<PayResponse>() {
			@Override
			protected PayResponse load() {
				try {
					// The game's server pay data must parse as a JSON object; missing appId
					// becomes 0, missing money becomes "0", and missing orderId or extend become
					// empty. The raw data is also sent in full with the last pay type. A parse
					// error, a non-numeric money or a request exception is caught below and yields
					// null.
					JSONObject json = new JSONObject(payInfo.getServerPayData());
					return new PayRequest().requestPay(user.getUserId(), json.optLong("appId"),
							new BigDecimal(json.optString("money", "0")), json.optString("orderId"),
							payInfo.getServerId(), payInfo.getRoleId(), payInfo.getRoleName(),
							json.optString("extend"), payInfo.getServerPayData(),
							SettingStore.getInstance().getLastPayType(), 0, 0);
				} catch (Exception e) {
					debug("DebugPlugin.pay->" + e);
					return null;
				}
			}
		}, new AsyncLoader.ResultCallback<PayResponse>() {
			@Override
			protected void onResult(PayResponse response) {
				// Null means load() caught an exception; a non-success answer passes the server's
				// message on.
				if (response == null) {
					notifyPayFailed("支付失败.");
				} else if (!response.isSuccess()) {
					notifyPayFailed(response.getRespMsg());
				} else {
					// The pay page opens as a dialog fragment tagged jz_pay on the activity given
					// to pay, through the platform fragment manager.
					WebDialogFragment.newInstance(response.getPayData()).show(activity.getFragmentManager(),
							"jz_pay");
				}
			}
		});
	}

	@Override
	public void onReportRoleInfo(final RoleInfo roleInfo) {
		final UserInfo user = getCurrentUser();
		// Nothing is sent when no role is given or nobody is logged in.
		if (roleInfo == null || user == null) {
			return;
		}
		AsyncLoader.execute(new AsyncLoader.Task<RoleReportRequest.RoleReportResponse>() {
			@Override
			protected RoleReportRequest.RoleReportResponse load() {
				return new RoleReportRequest().reportRole(user.getUserId(), user.getUserName(),
						roleInfo.getRoleId(), roleInfo.getRoleName(), roleInfo.getRoleLevel(),
						roleInfo.getServerId(), roleInfo.getServerName(), "", "", roleInfo.getType());
			}
		}, new AsyncLoader.ResultCallback<RoleReportRequest.RoleReportResponse>() {
			@Override
			protected void onResult(RoleReportRequest.RoleReportResponse response) {
				// The outcome is only logged; the game gets no callback for a role report.
				debug("DebugPlugin.onReportRoleInfo->"
						+ (response != null && response.isSuccess() ? "ok" : "failed"));
			}
		});
	}
}
