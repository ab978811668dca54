/*
 * Receives the send-code response for SendCodeClickListener. It calls the timer's onFinish when
 * the request fails or the code is rejected, and it shows the server message through the panel's
 * messageListener when one is set.
 */
package com.cytatec.game.login;

import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;

final class SendCodeCallback extends ResultCallback<SimpleBean> {
    final SendCodeClickListener listener;
    final CodeCountDownTimer timer;

    SendCodeCallback(SendCodeClickListener listener, CodeCountDownTimer codeCountDownTimer) {
        this.listener = listener;
        this.timer = codeCountDownTimer;
    }

    @Override
    public final void onSuccess(SimpleBean simpleBean) {
        // a code other than "0" means the code was not sent, so the countdown stops
        if (!PayChannelChecker.check("0", simpleBean.getCode())) {
            this.timer.onFinish();
        }
        // The message is shown whatever the code, so the user also sees why sending failed; with
        // no messageListener it is skipped silently.
        if (this.listener.panel.messageListener != null) {
            this.listener.panel.messageListener.showMessage("提示", simpleBean.getMsg());
        }
    }

    @Override
    public final void onFailure(Call<SimpleBean> call, Throwable th) {
        super.onFailure(call, th);
        this.timer.onFinish();
    }
}
