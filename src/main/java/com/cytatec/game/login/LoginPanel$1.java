package com.cytatec.game.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;

public final class LoginPanel$1 implements View.OnClickListener {
    final LoginPanel this$0;
    final String val$phone;
    final TextView val$textView;

    public LoginPanel$1(LoginPanel loginPanel, String str, TextView textView) {
        this.this$0 = loginPanel;
        this.val$phone = str;
        this.val$textView = textView;
    }

    @Override
    public final void onClick(View view) {
        if (TextUtils.isEmpty(this.val$phone)) {
            if (this.this$0.messageListener != null) {
                this.this$0.messageListener.showMessage("提示", "请输入正确的手机号");
            }
            return;
        }
        CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(this.val$textView);
        codeCountDownTimer.start();
        ApiClient.getService().verifyCode(ApiEndpoints.buildVerifyParams(this.val$phone, "0")).enqueue(new LoginPanel$1$1(this, codeCountDownTimer));
    }
}
