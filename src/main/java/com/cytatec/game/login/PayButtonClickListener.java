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
    final String accountKey;

    PayButtonClickListener(PayStyleObserver observer, Button button, Dialog dialog,
                           String accountKey) {
        this.observer = observer;
        this.button = button;
        this.dialog = dialog;
        this.accountKey = accountKey;
    }

    @Override
    public final void onClick(View view) {
        button.setClickable(false);
        String subId = "";
        if (observer.coupon != null && observer.coupon.getId() != null) {
            subId = observer.coupon.getId() + "";
        }

        // Type "1" cannot be launched here: show the fallback dialog instead of creating an order
        if (PayChannelChecker.check("1", observer.panel.payType)
                && !LoginPanel.isActivityAlive(observer.panel.activity)) {
            dialog.dismiss();
            LoginPanel.access$1300(observer.panel, accountKey, observer.amount, observer.title, observer.subtitle, observer.itemName, observer.itemDesc, observer.orderId, observer.itemPrice, observer.productId, observer.bizType, observer.ext, observer.coupon, "");
            return;
        }

        ApiClient.getService()
                .generateOrder(ApiEndpoints.buildPayParams(
                        observer.userBean.getUserID(), observer.amount,
                        accountKey, observer.title, observer.subtitle,
                        observer.itemName, observer.itemDesc, observer.orderId,
                        observer.userBean.getSubAccountId() + "", observer.itemPrice,
                        observer.productId, observer.bizType, observer.ext,
                        observer.panel.payType, subId, observer.token, observer.uid))
                .enqueue(new PayOrderCallback(this));
    }
}
