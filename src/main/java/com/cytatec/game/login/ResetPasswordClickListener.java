/*
 * Builds the reset-password request from the account, verification-code and new-password fields
 * when the confirm button is clicked. It signs the request and enqueues it with a
 * ResetPasswordCallback that holds this listener, so the callback can later reach the panel's
 * dialog.
 */
package com.cytatec.game.login;

import android.view.View;
import android.widget.EditText;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.RequestParams;

import java.util.TreeMap;

/**
 * 找回密码页的确定按钮：手机验证码 + 新密码
 */
final class ResetPasswordClickListener implements View.OnClickListener {
    final LoginPanel panel;
    final EditText account;
    final EditText code;
    final EditText password;

    ResetPasswordClickListener(LoginPanel loginPanel, EditText account, EditText code, EditText password) {
        this.panel = loginPanel;
        this.account = account;
        this.code = code;
        this.password = password;
    }

    @Override
    public final void onClick(View view) {
        // TreeMap keeps its keys sorted, so the order of the put calls below does not change what
        // sign iterates over.
        TreeMap<String, String> map = RequestParams.newParams();
        map.put("account", account.getText().toString().trim());
        map.put("verifyCode", code.getText().toString().trim());
        map.put("newPassWord", password.getText().toString().trim());
        ApiClient.getService().restPassword(RequestParams.sign(map)).enqueue(new ResetPasswordCallback(this));
    }
}
