/*
 * Handles the server reply to the account-deletion request from DestroyAccountClickListener. It
 * reaches the login panel through that listener's panel field, and tears down the session only
 * when the reply code is "0".
 */
package com.cytatec.game.login;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;


final class DestroyAccountCallback extends ResultCallback<SimpleBean> {
    final DestroyAccountClickListener listener;

    DestroyAccountCallback(DestroyAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(SimpleBean simpleBean) {
        // account deleted: hide the float view, clear the stored user and log out
        if (PayChannelChecker.check("0", simpleBean.getCode())) {
            ToastUtil.Toast.show("注销账号成功");
            this.listener.panel.gameUI.hideFloatView();
            UserSession.INSTANCE.clear();
            this.listener.panel.listener.logout();
            this.listener.panel.dialog.dismiss();
            return;
        }
        // Any other code, null included, only toasts the server message and leaves the destroy
        // dialog open.
        ToastUtil.Toast.show(simpleBean.getMsg());
    }
}
