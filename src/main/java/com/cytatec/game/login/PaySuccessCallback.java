/*
 * Reacts to a pay-status reply: when PayChannelChecker.check accepts the code against "0" and the
 * dialog is still open, it reports success to the panel's listener, then tears down the dialog and
 * polling.
 */
package com.cytatec.game.login;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;

final class PaySuccessCallback extends ResultCallback<SimpleBean> {

    final LoginPanel loginPanel;

    PaySuccessCallback(LoginPanel loginPanel) {
        this.loginPanel = loginPanel;
    }

    @Override
    public final void onSuccess(SimpleBean data) {
        if (PayChannelChecker.check("0", data.getCode()) && loginPanel.dialog != null) {
            loginPanel.listener.paySuccess(1);
            loginPanel.dialog.dismiss();
            loginPanel.dialog = null;
            loginPanel.orderId = null;
            if (loginPanel.timer != null) loginPanel.timer.cancel();
        }
    }
}
