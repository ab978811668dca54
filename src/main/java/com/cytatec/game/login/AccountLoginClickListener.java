/*
 * Click handler for the login button. It reads and trims the account and password fields and shows
 * a prompt through the panel's message listener when either is empty. Otherwise it sends a signed
 * login request whose reply goes to LoginCallback, together with this listener and the entered
 * account and password.
 */
package com.cytatec.game.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.RequestParams;

import java.util.TreeMap;

/**
 * 登录页的登录按钮：账号密码登录
 */
final class AccountLoginClickListener implements View.OnClickListener {
    final LoginPanel panel;
    final EditText accountInput;
    final EditText passwordInput;

    AccountLoginClickListener(LoginPanel panel, EditText accountInput, EditText passwordInput) {
        this.panel = panel;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onClick(View v) {
        // Because of the trimming, input made only of spaces counts as empty, and leading or
        // trailing spaces in a password are never sent.
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            panel.messageListener.showMessage("提示", "请输入账号和密码");
            return;
        }
        TreeMap<String, String> params = RequestParams.newParams();
        params.put("account", account);
        // The password goes into the signed map under the key passWord, spelled with a capital W.
        params.put("passWord", password);
        ApiClient.getService().login(RequestParams.sign(params)).enqueue(new LoginCallback(this, account, password));
    }
}
