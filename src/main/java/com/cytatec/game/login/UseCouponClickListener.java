/*
 * On click it dismisses the given payment dialog first and then asks the observer's panel to open
 * the coupon dialog, so the payment dialog is closed before the coupon dialog opens.
 */
package com.cytatec.game.login;

import android.app.Dialog;
import android.view.View;

// 折扣支付框与普通支付框的“使用优惠券”：关闭支付框，打开优惠券选择
final class UseCouponClickListener implements View.OnClickListener {

    final PayStyleObserver observer;
    final Dialog dialog;

    UseCouponClickListener(PayStyleObserver observer, Dialog dialog) {
        this.observer = observer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        observer.panel.showCouponDialog();
    }
}
