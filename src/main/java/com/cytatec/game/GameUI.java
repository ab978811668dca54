/*
 * Front door the game calls for login, logout, the floating button, payment and role reporting.
 * Login, payment and account deletion are handed to a LoginPanel built in the constructor. Logout
 * and role reporting go straight to the API using the user held by UserSession, and return without
 * doing anything when no user is logged in. Clicking the floating window hides it and opens an
 * AccountPopup, and results reach the game through the GameUIListener passed in.
 */
package com.cytatec.game;

import android.app.Activity;
import android.view.View;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.UserBean;
import com.yhao.floatwindow.FloatWindow;
import com.cytatec.game.handler.AccountPresenter;
import com.cytatec.game.handler.LogoutHandler;
import com.cytatec.game.login.LoginPanel;
import com.cytatec.game.login.PayChannelChecker;
import com.cytatec.game.login.UserSession;
import com.cytatec.game.view.AccountPopup;

import java.util.TreeMap;

/**
 * 聚优SDK界面入口：登录、登出、悬浮窗、支付、角色上报
 */
public class GameUI {

    final Activity activity;
    final GameUIListener listener;
    /** 登录、注册、小号、实名与支付面板 */
    final LoginPanel loginPanel;

    public GameUI(Activity activity, GameUIListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.loginPanel = new LoginPanel(activity, listener, this);
        // Registers the floating window for this activity with a click handler; showFloatView and
        // hideFloatView later fetch it through FloatWindow.get().
        FloatWindow.with(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountPopup();
            }
        });
    }

    public void showLogin() {
        loginPanel.showLogin();
    }

    /** 退出登录：服务器确认后隐藏悬浮窗、清除用户并通知游戏 */
    public void logout() {
        UserBean user = UserSession.INSTANCE.getUser();
        if (user == null) {
            return;
        }
        // The presenter is built with a null accountPopup here and is handed to LogoutHandler as
        // is.
        ApiClient.getService().logout(ApiEndpoints.userPath(user.getUserID()))
                .enqueue(new LogoutHandler(new AccountPresenter(null, this, listener)));
    }

    public void showFloatView() {
        FloatWindow.get().show();
    }

    public void hideFloatView() {
        FloatWindow.get().show(false);
    }

    /** 账户弹窗里的“注销账号” */
    public void showDestroyAccount() {
        loginPanel.showDestroyAccount();
    }

    /** 点击悬浮窗：打开账户弹窗，弹窗关闭时悬浮窗再显示 */
    void showAccountPopup() {
        hideFloatView();
        new AccountPopup(this, activity, listener).showPopup();
    }

    public void showPay(String money, String serverId, String itemId, String itemName, String des, String itemCount,
                        String price, String roleName, String roleLevel, String roleId, String expand, String callbackUrl) {
        loginPanel.showPay(money, serverId, itemId, itemName, des, itemCount, price, roleName, roleLevel, roleId, expand,
                callbackUrl);
    }

    /** 角色上报：成功后回调 setRoleInfoSuccess */
    public void setRoleInfo(String serverId, String serverName, String roleName, String roleLevel, String roleId) {
        UserBean user = UserSession.INSTANCE.getUser();
        if (user == null) {
            return;
        }
        // Keys go into a sorted map so signing sees them in name order; any null role field is
        // dropped by signing rather than sent.
        TreeMap<String, String> params = RequestParams.newParams();
        params.put("userId", user.getUserID());
        // The int sub-account id is sent as decimal text, so 12 goes out as "12"; it is 0 until a
        // sub-account id has been set.
        params.put("gameUserId", "" + user.getSubAccountId());
        params.put("serverId", serverId);
        params.put("serverName", serverName);
        params.put("roleName", roleName);
        params.put("roleLevel", roleLevel);
        params.put("roleId", roleId);
        ApiClient.getService().setRoleInfo(RequestParams.sign(params)).enqueue(new ResultCallback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean result) {
                // setRoleInfoSuccess fires only when PayChannelChecker.check accepts the reply
                // code against "0"; other codes are ignored, and network or HTTP failures fall to
                // ResultCallback's default toast.
                if (PayChannelChecker.check("0", result.getCode())) {
                    listener.setRoleInfoSuccess();
                }
            }
        });
    }
}
