/*
 * Get-code button on the register page: it reads the phone input and hands the sending to
 * SendCodeClickListener.
 */
package com.cytatec.game.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 注册页的“获取验证码”：向输入的手机号发送验证码
 */
final class GetCodeClickListener implements View.OnClickListener {
    final LoginPanel panel;
    final EditText phoneInput;
    final TextView codeView;

    GetCodeClickListener(LoginPanel panel, EditText phoneInput, TextView codeView) {
        this.panel = panel;
        this.phoneInput = phoneInput;
        this.codeView = codeView;
    }

    @Override
    public final void onClick(View v) {
        // The phone is read and trimmed at click time, not when the listener is built, and a new
        // SendCodeClickListener is made on each click.
        new SendCodeClickListener(panel, phoneInput.getText().toString().trim(), codeView).onClick(v);
    }
}
