/*
 * Builds a screen of buttons and drives an SDK plugin from it. onCreate creates the plugin through
 * PluginsManager, registers login, pay and logout listeners, runs the plugin lifecycle calls and
 * starts login. The buttons then pay a fixed amount, report a role, log out or exit. Every
 * listener result is printed to stdout and to an on-screen log. Listeners are set before
 * onApplicationCreate, onCreate and login, so results from those calls reach them.
 */
package com.jz.h5game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeto.sdk.plugin.PluginsManager;
import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;
import com.elbeto.sdk.union.bridge.UserInfo;

/**
 * 示例宿主(游戏的部分)：创建渠道插件、初始化、登录，用按钮支付、上报角色、登出、退出，并打印SDK的回调。
 */
public class MainActivity extends Activity {
	public AbsSDKPlugin plugin;
	private TextView logView;
	private int orders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// The buttons are wired before plugin is assigned; their lambdas read the field when
		// clicked, so they rely on onCreate having finished.
		addButton(root, "支付 6 元", v -> pay("600"));
		addButton(root, "上报角色", v -> reportRole());
		addButton(root, "登出", v -> plugin.logout(this));
		addButton(root, "退出", v -> plugin.exit(this, role(new RoleInfo()), () -> print("exit")));
		logView = new TextView(this);
		root.addView(logView);
		setContentView(root);

		plugin = PluginsManager.createSDKPlugin(this);
		plugin.setOnLoginListener(new OnLoginListener() {
			public void onLoginSuccess(UserInfo user) {
				print("login success: userId=" + user.getUserId() + " userName=" + user.getUserName());
			}

			public void onLoginFailed(String msg) {
				print("login failed: " + msg);
			}
		});
		plugin.setOnPayListener(new OnPayListener() {
			public void onPaySuccess() {
				print("pay success");
			}

			public void onPayFailed(String msg) {
				print("pay failed: " + msg);
			}

			public void onPayCancel() {
				print("pay cancel");
			}
		});
		plugin.setOnSdkLogoutListener(msg -> print("logout"));
		plugin.onApplicationCreate(getApplication());
		plugin.setCurrentActivity(this);
		plugin.onCreate(this);
		plugin.login(this);
	}

	public void pay(String money) {
		PayInfo payInfo = role(new PayInfo());
		payInfo.setProductId("gold_" + money);
		payInfo.setProductName("元宝");
		// The clock plus a per-activity counter gives ids such as host-<millis>-1, then
		// host-<millis>-2.
		String orderId = "host-" + System.currentTimeMillis() + "-" + (++orders);
		// The server pay data is a hand-built JSON string: pay("600") sets money and itemPrice to
		// "600" and itemNum to "1", extend repeats the order id, and callbackUrl is empty.
		payInfo.setServerPayData("{\"orderId\":\"" + orderId + "\",\"money\":\"" + money + "\",\"itemNum\":\"1\",\"itemPrice\":\""
				+ money + "\",\"extend\":\"" + orderId + "\",\"callbackUrl\":\"\"}");
		plugin.pay(this, payInfo);
	}

	public void reportRole() {
		plugin.onReportRoleInfo(role(new RoleInfo()));
	}

	/**
	 * Fills the same fixed role into any RoleInfo subtype, such as PayInfo, and returns the same
	 * object so callers keep its exact type.
	 */
	private <T extends RoleInfo> T role(T roleInfo) {
		roleInfo.setType(1);
		roleInfo.setServerId("s1");
		roleInfo.setServerName("一区");
		roleInfo.setRoleId("r100");
		roleInfo.setRoleName("剑客");
		roleInfo.setRoleLevel("10");
		return roleInfo;
	}

	private void addButton(LinearLayout root, String text, android.view.View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		root.addView(button);
	}

	/**
	 * It appends to a TextView, so it must run on the main thread; logView exists before any
	 * callback because it is created before the plugin.
	 */
	private void print(String line) {
		System.out.println("[host] " + line);
		logView.append(line + "\n");
	}
}
