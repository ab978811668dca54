package com.cytatec.game.login;

import android.view.View;
import android.widget.EditText;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.RequestParams;

import java.util.TreeMap;

/**
 * 找回密码页的确定按钮：手机验证码 + 新密码
 */
final class LoginPanel$13 implements View.OnClickListener {
    final LoginPanel this$0;
    final EditText val$account;
    final EditText val$code;
    final EditText val$password;

    LoginPanel$13(LoginPanel loginPanel, EditText account, EditText code, EditText password) {
        this.this$0 = loginPanel;
        this.val$account = account;
        this.val$code = code;
        this.val$password = password;
    }

    @Override
    public final void onClick(View view) {
        TreeMap<String, String> map = RequestParams.newParams();
        map.put("account", val$account.getText().toString().trim());
        map.put("verifyCode", val$code.getText().toString().trim());
        map.put("newPassWord", val$password.getText().toString().trim());
        ApiClient.getService().restPassword(RequestParams.sign(map)).enqueue(new LoginPanel$13$1(this));
    }
}
