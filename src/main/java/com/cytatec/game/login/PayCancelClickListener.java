/*
 * Close button of the pay dialog: dismisses it and reports the cancel to the game.
 */
package com.cytatec.game.login;

import android.app.Dialog;
import android.view.View;

// 关闭支付框：通知游戏支付取消
final class PayCancelClickListener implements View.OnClickListener {

    final PayStyleObserver observer;
    final Dialog dialog;

    PayCancelClickListener(PayStyleObserver observer, Dialog dialog) {
        this.observer = observer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Status 2 is sent only after the dialog is dismissed.
        observer.panel.listener.paySuccess(2);
    }
}
