/*
 * Marks the clicked frame as selected, whitens the other two frames, and records "1" as the
 * panel's payType.
 */
package com.cytatec.game.login;

import android.view.View;
import android.widget.FrameLayout;

final class WechatPayTypeListener
        implements View.OnClickListener {

    final PayStyleObserver observer;
    final FrameLayout selectedLayout;
    final FrameLayout otherLayoutA;
    final FrameLayout otherLayoutB;

    WechatPayTypeListener(PayStyleObserver observer,
                          FrameLayout selectedLayout,
                          FrameLayout otherLayoutA,
                          FrameLayout otherLayoutB) {
        this.observer = observer;
        this.selectedLayout = selectedLayout;
        this.otherLayoutA = otherLayoutA;
        this.otherLayoutB = otherLayoutB;
    }

    @Override
    public final void onClick(View view) {
        selectedLayout.setBackgroundResource(ResourceHelper.getResId("drawable", "game_pay_style_select_back"));
        otherLayoutA.setBackgroundResource(ResourceHelper.getResId("drawable", "game_account_white_back"));
        otherLayoutB.setBackgroundResource(ResourceHelper.getResId("drawable", "game_account_white_back"));
        // PayButtonClickListener and PayOrderCallback both check for "1". It can send the flow
        // straight to the QR dialog before any order exists, or launch the returned order string
        // as a URI once an order is created.
        observer.panel.payType = "1";
    }
}
