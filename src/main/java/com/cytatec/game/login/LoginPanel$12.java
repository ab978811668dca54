package com.cytatec.game.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.api.ApiService;


import java.util.TreeMap;

public final class LoginPanel$12 implements View.OnClickListener {
    final LoginPanel this$0;
    final CheckBox val$agreementBox;
    final EditText val$codeInput;

    public LoginPanel$12(LoginPanel loginPanel, CheckBox checkBox, EditText editText) {
        this.this$0 = loginPanel;
        this.val$agreementBox = checkBox;
        this.val$codeInput = editText;
    }

    @Override
    public final void onClick(View view) {
        if (this.val$agreementBox.isChecked()) {
            String trim = this.val$codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                ToastUtil.Toast.show("请输入验证码");
                return;
            }
            ApiService service = ApiClient.getService();
            String userID = UserSession.INSTANCE.getUser().getUserID();
            TreeMap<String, String> map = RequestParams.newParams();
            map.put("userId", userID);
            map.put("verifyCode", trim);
            service.destroyAccount(RequestParams.sign(map)).enqueue(new LoginPanel$12$1(this));
            return;
        }
        ToastUtil.Toast.show("请勾选注销协议");
    }
}
