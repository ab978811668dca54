/*
 * Sends a registration request from the shared login-layout form, choosing the phone or account
 * endpoint by byPhone. Both paths send their reply to a LoginCallback built with this listener.
 * Nothing is sent unless the agreement box is checked.
 */
package com.cytatec.game.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.RequestParams;

import java.util.TreeMap;

/**
 * 注册页的注册按钮：手机号 + 短信验证码，或账号 + 图形验证码
 */
final class RegisterSubmitClickListener implements View.OnClickListener {
    final LoginPanel panel;
    final EditText accountInput;
    final EditText codeInput;
    final EditText passwordInput;
    final CheckBox agreementBox;
    final boolean byPhone;

    RegisterSubmitClickListener(LoginPanel panel, EditText accountInput, EditText codeInput, EditText passwordInput,
                                CheckBox agreementBox, boolean byPhone) {
        this.panel = panel;
        this.accountInput = accountInput;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.agreementBox = agreementBox;
        this.byPhone = byPhone;
    }

    @Override
    public final void onClick(View v) {
        // The agreement is checked first, so an unchecked box stops before any field is read.
        if (!agreementBox.isChecked()) {
            ToastUtil.show("请勾选注册协议");
            return;
        }
        TreeMap<String, String> params = RequestParams.newParams();
        // Inputs are only trimmed; no empty check is done here, so blank fields still reach the
        // server.
        params.put("account", accountInput.getText().toString().trim());
        params.put("passWord", passwordInput.getText().toString().trim());
        if (byPhone) {
            // The phone path sends the SMS code under verifyCode, with a capital C.
            params.put("verifyCode", codeInput.getText().toString().trim());
            ApiClient.getService().userRegisterByPhone(RequestParams.sign(params)).enqueue(new LoginCallback(this));
        } else {
            // The account path sends the static captchaKey from the latest captcha fetch, and the
            // typed code under lowercase verifycode.
            params.put("verifycodekey", LoginPanel.captchaKey);
            params.put("verifycode", codeInput.getText().toString().trim());
            ApiClient.getService().userRegisterByAccount(RequestParams.sign(params)).enqueue(new LoginCallback(this));
        }
    }
}
