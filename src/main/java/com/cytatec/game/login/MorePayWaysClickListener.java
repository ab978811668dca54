/*
 * Reveals the second pay-channel radio button behind the "more pay ways" link, which then hides
 * itself.
 */
package com.cytatec.game.login;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

// “更多支付方式”：显示第二个渠道
final class MorePayWaysClickListener implements View.OnClickListener {

    final PayStyleObserver observer;
    final RadioButton secondWay;
    final TextView moreView;

    MorePayWaysClickListener(PayStyleObserver observer, RadioButton secondWay, TextView moreView) {
        this.observer = observer;
        this.secondWay = secondWay;
        this.moreView = moreView;
    }

    @Override
    public final void onClick(View view) {
        secondWay.setVisibility(View.VISIBLE);
        // Hiding the link means it can reveal the button only once per dialog.
        moreView.setVisibility(View.GONE);
    }
}
