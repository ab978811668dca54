/*
 * Checks a nickname typed into a dialog and sends it to the modify-game-user endpoint. With
 * isSubAccount set, the request carries that sub-account's id and NicknameCallback handles the
 * reply; otherwise the id is empty and AddSubAccountCallback does. Both callbacks receive this
 * listener, whose fields carry the panel, layout, list and adapter they need.
 */
package com.cytatec.game.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.bean.SubAccountInfoBean;
import com.cytatec.game.bean.UserBean;

import java.util.ArrayList;

final class ConfirmClickListener implements View.OnClickListener {

    final LoginPanel loginPanel;
    final EditText input;
    final boolean isSubAccount;
    final UserBean user;
    final SubAccountInfoBean.DataBean subAccount;
    final LinearLayout layout;
    final ArrayList list;
    final LoginPanel.SubAccountAdapter listener;

    ConfirmClickListener(LoginPanel loginPanel, EditText input, boolean isSubAccount, UserBean user, SubAccountInfoBean.DataBean subAccount, LinearLayout layout, ArrayList list, LoginPanel.SubAccountAdapter listener) {
        this.loginPanel = loginPanel;
        this.input = input;
        this.isSubAccount = isSubAccount;
        this.user = user;
        this.subAccount = subAccount;
        this.layout = layout;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // An empty field is rejected before branching; each branch then checks emptiness again
        // along with the length bounds.
        if (TextUtils.isEmpty(input.getText().toString())) {
            ToastUtil.show("请输入正确的昵称");
            return;
        }

        // Nicknames must be 2 to 6 characters long
        if (isSubAccount) {
            // Length is String.length(), so "ab" and a six-character name pass, while one
            // character or seven are rejected with a toast.
            if (TextUtils.isEmpty(input.getText().toString()) || input.getText().toString().length() < 2 || input.getText().toString().length() > 6) {
                ToastUtil.show("请输入正确的小号昵称");
                return;
            }
            // The sub-account id becomes a string by concatenation; the user id and admin token
            // come from the UserBean field.
            ApiClient.getService().modifyGameUser(ApiEndpoints.buildNicknameRequest(
                user.getUserID(),
                subAccount.getId()+"",
                input.getText().toString(),
                user.getAdminToken()))
            .enqueue(new NicknameCallback(this));
        }
        else {
            if (TextUtils.isEmpty(input.getText().toString()) || input.getText().toString().length() < 2 || input.getText().toString().length() > 6) {
                ToastUtil.show("请输入正确的小号昵称");
                return;
            }
            // Here the id argument is an empty string instead.
            ApiClient.getService().modifyGameUser(ApiEndpoints.buildNicknameRequest(
                user.getUserID(),
                "",
                input.getText().toString(),
                user.getAdminToken()))
            .enqueue(new AddSubAccountCallback(this));
        }
    }
}
