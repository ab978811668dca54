package com.cytatec.game;

import android.app.Activity;

// ---- login side imports ----
// ---- end of login side imports ----


// ---- pay side imports ----
// ---- end of pay side imports ----

/**
 * 聚优SDK界面入口：登录、登出、悬浮窗、支付、角色上报
 */
public class GameUI {

    // ---- login side ----
    public GameUI(Activity activity, GameUIListener listener) {
    }

    public void showLogin() {
    }

    public void logout() {
    }

    public void showFloatView() {
    }

    public void hideFloatView() {
    }
    // ---- end of login side ----


    // ---- pay side ----
    public void showPay(String money, String serverId, String itemId, String itemName, String des, String itemCount,
                        String price, String roleName, String roleLevel, String roleId, String expand, String callbackUrl) {
    }

    public void setRoleInfo(String serverId, String serverName, String roleName, String roleLevel, String roleId) {
    }
    // ---- end of pay side ----
}
