/*
 * Sends a phone verification code on click: an empty phone shows a prompt and stops, otherwise a
 * fresh countdown on the code view starts before the request is enqueued, and SendCodeCallback
 * gets that timer so it can end it.
 */
package com.cytatec.game.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;

public final class SendCodeClickListener implements View.OnClickListener {
    final LoginPanel panel;
    final String phone;
    final TextView codeView;

    public SendCodeClickListener(LoginPanel panel, String phone, TextView codeView) {
        this.panel = panel;
        this.phone = phone;
        this.codeView = codeView;
    }

    @Override
    public final void onClick(View view) {
        // phone is the string captured when the listener was built, so later edits to an input
        // field are not seen here.
        if (TextUtils.isEmpty(this.phone)) {
            if (this.panel.messageListener != null) {
                this.panel.messageListener.showMessage("提示", "请输入正确的手机号");
            }
            return;
        }
        CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(this.codeView);
        codeCountDownTimer.start();
        ApiClient.getService().verifyCode(ApiEndpoints.buildVerifyParams(this.phone, "0")).enqueue(new SendCodeCallback(this, codeCountDownTimer));
    }
}
