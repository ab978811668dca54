package com.cytatec.game.login;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

// “更多支付方式”：显示第二个渠道
final class U60f3u8981u6b7bu4ea1u5374u53c8u4e0du65622Closure24x11 implements View.OnClickListener {

    final PayStyleObserver observer;
    final RadioButton secondWay;
    final TextView moreView;

    U60f3u8981u6b7bu4ea1u5374u53c8u4e0du65622Closure24x11(PayStyleObserver observer, RadioButton secondWay, TextView moreView) {
        this.observer = observer;
        this.secondWay = secondWay;
        this.moreView = moreView;
    }

    @Override
    public final void onClick(View view) {
        secondWay.setVisibility(View.VISIBLE);
        moreView.setVisibility(View.GONE);
    }
}
