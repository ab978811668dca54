package com.cytatec.game.login;

import android.app.Dialog;
import android.view.View;

// 折扣支付框（与普通支付框，见 x9）的“使用优惠券”：关闭支付框，打开优惠券选择
class U60f3u8981u6b7bu4ea1u5374u53c8u4e0du65622Closure24x1 implements View.OnClickListener {

    final PayStyleObserver observer;
    final Dialog dialog;

    U60f3u8981u6b7bu4ea1u5374u53c8u4e0du65622Closure24x1(PayStyleObserver observer, Dialog dialog) {
        this.observer = observer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        observer.panel.showCouponDialog();
    }
}
