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
        if (observer.subAccount != null && observer.subAccount.getId() != null) {
            subId = observer.subAccount.getId() + "";
        }

        // Type "1" cannot be launched here: show the fallback dialog instead of creating an order
        if (PayChannelChecker.check("1", observer.panel.payType)
                && !LoginPanel.isActivityAlive(observer.panel.activity)) {
            dialog.dismiss();
            LoginPanel.access$1300(observer.panel, observer.dialog, observer.orderPanel, observer.cancelText, observer.confirmText, observer.hintText, observer.payType, observer.stateTag, observer.tipText, observer.subTitle, observer.detailText, observer.remark, observer.subAccount, "");
            return;
        }

        ApiClient.getService()
                .generateOrder(ApiEndpoints.buildPayParams(
                        observer.account.getUserID(), observer.orderPanel,
                        accountKey, observer.cancelText, observer.confirmText,
                        observer.hintText, observer.payType, observer.stateTag,
                        observer.account.getSubAccountId() + "", observer.tipText,
                        observer.subTitle, observer.detailText, observer.remark,
                        observer.panel.payType, subId, "", ""))
                .enqueue(new PayOrderCallback(this));
    }
}
