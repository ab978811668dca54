/*
 * When clicked, hides the given layout and then sends a sub-account login request built from the
 * user's ID, the chosen sub-account and the admin token, so the reply goes to
 * LoginSuccessCallback.
 */
package com.cytatec.game.login;

import android.view.View;
import android.widget.RelativeLayout;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.bean.SubAccountInfoBean;
import com.cytatec.game.bean.UserBean;

final class LoginClickListener implements View.OnClickListener {
    final LoginPanel panel;
    final RelativeLayout layout;
    final UserBean userBean;
    final SubAccountInfoBean.DataBean subAccount;

    LoginClickListener(LoginPanel panel, RelativeLayout layout,
                       UserBean userBean, SubAccountInfoBean.DataBean subAccount) {
        this.panel = panel;
        this.layout = layout;
        this.userBean = userBean;
        this.subAccount = subAccount;
    }

    @Override
    public final void onClick(View v) {
        layout.setVisibility(View.GONE);
        // The callback gets this listener and uses it to reach the panel, user and sub-account
        // later. The id and account become strings by joining them to an empty string.
        ApiClient.getService()
                .loginGame(ApiEndpoints.subAccountLogin(
                        userBean.getUserID(),
                        "" + subAccount.getId(),
                        "" + subAccount.getAccount(),
                        userBean.getAdminToken()))
                .enqueue(new LoginSuccessCallback(this));
    }
}
