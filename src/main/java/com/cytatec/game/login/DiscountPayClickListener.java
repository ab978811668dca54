/*
 * Pay button of the discount pay dialog: each click builds a fresh PayButtonClickListener and
 * hands it the click, so both dialogs share one order path.
 */
package com.cytatec.game.login;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

// 折扣支付框的“立即支付”：按折后金额下单，同普通支付框
final class DiscountPayClickListener implements View.OnClickListener {

    final PayStyleObserver observer;
    final TextView payView;
    final Dialog dialog;
    final int amountFee;

    DiscountPayClickListener(PayStyleObserver observer, TextView payView, Dialog dialog, int amountFee) {
        this.observer = observer;
        this.payView = payView;
        this.dialog = dialog;
        this.amountFee = amountFee;
    }

    @Override
    public final void onClick(View view) {
        // amountFee becomes text through "" + amountFee, and payView must really be a Button for
        // the cast.
        new PayButtonClickListener(observer, (Button) payView, dialog, "" + amountFee).onClick(view);
    }
}
