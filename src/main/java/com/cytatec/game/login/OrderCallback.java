/*
 * Handles the reply to a pay-order request: on code 0 it shows the order string as a QR image,
 * stores the order id on the panel and starts a Timer running PayStatusTask; other codes change
 * nothing.
 */
package com.cytatec.game.login;

import android.widget.ImageView;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayOrder;

import java.util.Timer;

import retrofit2.Call;

final class OrderCallback extends ResultCallback<HttpResult<PayOrder>> {

    final LoginPanel loginPanel;
    final ImageView qrView;

    OrderCallback(LoginPanel loginPanel, ImageView qrView) {
        this.loginPanel = loginPanel;
        this.qrView = qrView;
    }

    @Override
    public final void onSuccess(HttpResult<PayOrder> data) {
        if (data.getCode() == 0) {
            qrView.setImageBitmap(LoginPanel.createQrBitmap(data.getResult().getOrderStr()));
            loginPanel.orderId = data.getResult().getOrderId();
            LoginPanel panel = loginPanel;
            panel.timer = new Timer();
            panel.payStatusTask = new PayStatusTask(panel);
            // First poll after 2 ms, then roughly every 2000 ms until the timer is cancelled.
            panel.timer.schedule(panel.payStatusTask, 2, 2000L);
        }
    }

    @Override
    public final void onFailure(Call<HttpResult<PayOrder>> call, Throwable t) {
        super.onFailure(call, t);
    }
}
