package com.cytatec.game.login;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

// 折扣支付框的“立即支付”：按折后金额下单，同普通支付框
final class U60f3u8981u6b7bu4ea1u5374u53c8u4e0du65622Closure24x8 implements View.OnClickListener {

    final PayStyleObserver observer;
    final TextView payView;
    final Dialog dialog;
    final int amountFee;

    U60f3u8981u6b7bu4ea1u5374u53c8u4e0du65622Closure24x8(PayStyleObserver observer, TextView payView, Dialog dialog, int amountFee) {
        this.observer = observer;
        this.payView = payView;
        this.dialog = dialog;
        this.amountFee = amountFee;
    }

    @Override
    public final void onClick(View view) {
        new PayButtonClickListener(observer, (Button) payView, dialog, "" + amountFee).onClick(view);
    }
}
