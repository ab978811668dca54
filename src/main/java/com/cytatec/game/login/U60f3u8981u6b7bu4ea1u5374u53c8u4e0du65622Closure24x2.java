package com.cytatec.game.login;

import android.app.Dialog;
import android.view.View;

// 关闭支付框：通知游戏支付取消
final class U60f3u8981u6b7bu4ea1u5374u53c8u4e0du65622Closure24x2 implements View.OnClickListener {

    final PayStyleObserver observer;
    final Dialog dialog;

    U60f3u8981u6b7bu4ea1u5374u53c8u4e0du65622Closure24x2(PayStyleObserver observer, Dialog dialog) {
        this.observer = observer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        observer.panel.listener.paySuccess(2);
    }
}
