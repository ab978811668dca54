/*
 * Each timer tick sends one pay-status request for the panel's current order, with the logged-in
 * user's id and the type "pay", and passes the reply to PaySuccessCallback.
 */
package com.cytatec.game.login;

import android.text.TextUtils;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.bean.UserBean;

import java.util.TimerTask;

// Polls the order's payment status while the pay dialog is open
final class PayStatusTask extends TimerTask {

    final LoginPanel loginPanel;

    PayStatusTask(LoginPanel loginPanel) {
        this.loginPanel = loginPanel;
    }

    @Override
    public final void run() {
        // The cancel and success handlers clear these fields, so a tick that fires after them
        // sends nothing.
        if (!TextUtils.isEmpty(loginPanel.orderId) && loginPanel.dialog != null) {
            LoginPanel panel = loginPanel;
            UserBean user = UserSession.INSTANCE.getUser();
            ApiClient.getService().getPayOrder(ApiEndpoints.buildPayStatusRequest(
                panel.orderId,
                user.getUserID(),
                "pay"))
            .enqueue(new PaySuccessCallback(panel));
        }
    }
}
