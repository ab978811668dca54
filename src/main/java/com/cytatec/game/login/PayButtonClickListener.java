/*
 * Handles the pay button by reading the order details held by PayStyleObserver and the payType
 * chosen by the option listeners. It then either falls back to the panel's QR dialog or asks the
 * server to create an order. The request runs asynchronously, and PayOrderCallback finishes the
 * flow.
 */
package com.cytatec.game.login;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;

final class PayButtonClickListener
        implements View.OnClickListener {

    final PayStyleObserver observer;
    final Button button;
    final Dialog dialog;
    final String payAmount;

    PayButtonClickListener(PayStyleObserver observer, Button button, Dialog dialog,
                           String payAmount) {
        this.observer = observer;
        this.button = button;
        this.dialog = dialog;
        this.payAmount = payAmount;
    }

    @Override
    public final void onClick(View view) {
        // Disabled to block repeated taps while the request is in flight; PayOrderCallback makes
        // it clickable again on both success and failure.
        button.setClickable(false);
        // subId stays empty when there is no coupon or the coupon has no id; otherwise the id is
        // turned into a string by concatenation.
        String subId = "";
        if (observer.coupon != null && observer.coupon.getId() != null) {
            subId = observer.coupon.getId() + "";
        }

        // Type "1" cannot be launched here: show the fallback dialog instead of creating an order
        if (PayChannelChecker.check("1", observer.panel.payType)
                && !LoginPanel.isActivityAlive(observer.panel.activity)) {
            dialog.dismiss();
            // The last argument is empty here, whereas PayOrderCallback passes the newly created
            // order id in the same position.
            observer.panel.showQrDialog(payAmount, observer.amount, observer.serverId, observer.itemId, observer.itemName, observer.itemDesc, observer.itemCount, observer.itemPrice, observer.roleName, observer.roleLevel, observer.roleId, observer.coupon, "");
            return;
        }

        ApiClient.getService()
                .generateOrder(ApiEndpoints.buildPayParams(
                        observer.userBean.getUserID(), observer.amount,
                        payAmount, observer.serverId, observer.itemId,
                        observer.itemName, observer.itemDesc, observer.itemCount,
                        observer.userBean.getSubAccountId() + "", observer.itemPrice,
                        observer.roleName, observer.roleLevel, observer.roleId,
                        observer.panel.payType, subId, observer.expand, observer.callbackUrl))
                .enqueue(new PayOrderCallback(this));
    }
}
