/*
 * Handles the change-password screen. Back returns to the account view, and refresh asks the
 * presenter for a new check code for changePswView. Submit calls the password-change API directly:
 * it puts the user ID, the old and new passwords, and the check code with its key into a new
 * parameter map. It then signs the map and enqueues modifyPassword, so ChangePasswordHandler
 * receives the reply together with the presenter.
 */
package com.cytatec.game.view;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiService;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.login.UserSession;
import com.cytatec.game.handler.AccountPresenter;
import com.cytatec.game.presenter.ChangePasswordHandler;

import java.util.TreeMap;

final class ChangePswListener implements ChangePswView.ChangePswListener {
    final AccountPopup accountPopup;

    ChangePswListener(AccountPopup accountPopup) {
        super();
        this.accountPopup = accountPopup;
    }

    @Override
    public final void onBack() {
        accountPopup.parentView.showView(accountPopup.accountView);
    }

    @Override
    public final void onRefreshCode() {
        accountPopup.presenter.refreshCode(accountPopup.changePswView);
    }

    @Override
    public final void onSubmit(String oldPassword, String newPassword,
                               String verifyCode, String verifyCodeKey) {
        AccountPresenter presenter = accountPopup.presenter;
        String userID = UserSession.INSTANCE.getUser().getUserID();
        ApiService apiService = ApiClient.getService();
        // The parameters go into a TreeMap, so signing iterates them in sorted key order.
        TreeMap<String, String> map = RequestParams.newParams();
        map.put("userId", userID);
        map.put("passWord", oldPassword);
        map.put("newPassWord", newPassword);
        map.put("verifycode", verifyCode);
        map.put("verifycodekey", verifyCodeKey);
        apiService.modifyPassword(RequestParams.sign(map))
                .enqueue(new ChangePasswordHandler(presenter));
    }

}
