/*
 * Handles a tap on the account-deletion control. It requires the agreement checkbox to be checked
 * and a non-blank verification code, then sends a signed deletion request for the session user,
 * passing this listener to DestroyAccountCallback.
 */
package com.cytatec.game.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.api.ApiService;


import java.util.TreeMap;

public final class DestroyAccountClickListener implements View.OnClickListener {
    final LoginPanel panel;
    final CheckBox agreementBox;
    final EditText codeInput;

    public DestroyAccountClickListener(LoginPanel panel, CheckBox agreementBox, EditText codeInput) {
        this.panel = panel;
        this.agreementBox = agreementBox;
        this.codeInput = codeInput;
    }

    @Override
    public final void onClick(View view) {
        if (this.agreementBox.isChecked()) {
            // Trimming makes whitespace-only input count as empty, so it is rejected below.
            String code = this.codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.Toast.show("请输入验证码");
                return;
            }
            ApiService service = ApiClient.getService();
            String userID = UserSession.INSTANCE.getUser().getUserID();
            // The TreeMap keeps parameter keys sorted; both entries must be added before sign is
            // called on the filled map.
            TreeMap<String, String> map = RequestParams.newParams();
            map.put("userId", userID);
            map.put("verifyCode", code);
            service.destroyAccount(RequestParams.sign(map)).enqueue(new DestroyAccountCallback(this));
            return;
        }
        // Reached only when the box is unchecked, and the code field is not read.
        ToastUtil.Toast.show("请勾选注销协议");
    }
}
