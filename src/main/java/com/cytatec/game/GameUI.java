package com.cytatec.game;

import android.app.Activity;

// ---- login side imports ----
// ---- end of login side imports ----


// ---- pay side imports ----
import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.login.PayChannelChecker;
import com.cytatec.game.login.UserSession;

import java.util.TreeMap;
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
        loginPanel.showPay(money, serverId, itemId, itemName, des, itemCount, price, roleName, roleLevel, roleId, expand,
                callbackUrl);
    }

    /** 角色上报：成功后回调 setRoleInfoSuccess */
    public void setRoleInfo(String serverId, String serverName, String roleName, String roleLevel, String roleId) {
        UserBean user = UserSession.INSTANCE.getUser();
        TreeMap<String, String> params = RequestParams.newParams();
        params.put("userId", user.getUserID());
        params.put("gameUserId", "" + user.getSubAccountId());
        params.put("serverId", serverId);
        params.put("serverName", serverName);
        params.put("roleName", roleName);
        params.put("roleLevel", roleLevel);
        params.put("roleId", roleId);
        ApiClient.getService().setRoleInfo(RequestParams.sign(params)).enqueue(new ResultCallback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean result) {
                if (PayChannelChecker.check("0", result.getCode())) {
                    listener.setRoleInfoSuccess();
                }
            }
        });
    }
    // ---- end of pay side ----
}
