/*
 * Single shared store for the logged-in user, the remembered account and password, real-name
 * details and the auto-login flag, all kept under fixed keys in one private SharedPreferences
 * file. The user is also cached in memory after the first read, and saveUser and clear update both
 * that cache and the stored JSON so they stay in step.
 */
package com.cytatec.game.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytatec.game.GameSDK;
import com.cytatec.game.bean.UserBean;
import com.google.gson.Gson;

/**
 * 当前登录用户、记住的账号密码、实名信息与自动登录开关，保存在 SharedPreferences
 */
public final class UserSession {

    public static final UserSession INSTANCE = new UserSession();

    private static final String PREFS = "cytatec_user_session";

    /** 已用小号进入游戏 */
    public boolean loggedIn;

    /**
     * In-memory copy of the stored "user" JSON; it is null until it is loaded or saved, and clear
     * resets it.
     */
    private UserBean user;

    private UserSession() {
    }

    /**
     * Looked up on every call rather than held, so GameSDK's application must be available
     * whenever any method here runs.
     */
    private SharedPreferences prefs() {
        return GameSDK.getInstance().getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public UserBean getUser() {
        // Reads storage only while the cache is empty; if nothing was saved it returns null, so
        // callers that chain calls on getUser() need a saved user first.
        if (user == null) {
            String json = prefs().getString("user", null);
            if (json != null) {
                user = new Gson().fromJson(json, UserBean.class);
            }
        }
        return user;
    }

    public void saveUser(UserBean user) {
        this.user = user;
        // apply writes asynchronously, but the field is set first, so a following getUser already
        // returns the new user.
        prefs().edit().putString("user", new Gson().toJson(user)).apply();
    }

    /** 记住的登录账号和密码 */
    public void saveLogin(String account, String password) {
        prefs().edit().putString("account", account).putString("password", password).apply();
    }

    public String getLoginAccount() {
        return prefs().getString("account", "");
    }

    public String getLoginPassword() {
        return prefs().getString("password", "");
    }

    public void saveIdentity(String realName, String idNumber) {
        prefs().edit().putString("realName", realName).putString("idNumber", idNumber).apply();
    }

    public Identity getIdentity() {
        return new Identity(prefs().getString("realName", ""), prefs().getString("idNumber", ""));
    }

    public boolean isAutoLogin() {
        return prefs().getBoolean("autoLogin", false);
    }

    public void saveAutoLogin(boolean autoLogin) {
        prefs().edit().putBoolean("autoLogin", autoLogin).apply();
    }

    /** 退出或注销：清除用户与实名信息，保留记住的账号和自动登录开关 */
    public void clear() {
        user = null;
        loggedIn = false;
        prefs().edit().remove("user").remove("realName").remove("idNumber").apply();
    }

    public static final class Identity {

        private final String realName;
        private final String idNumber;

        Identity(String realName, String idNumber) {
            this.realName = realName;
            this.idNumber = idNumber;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdNumber() {
            return idNumber;
        }
    }
}
