/*
 * Routes clicks from the account menu to pages of AccountPopup: pay record, change password, phone
 * and email binding, ID-card binding, logout and account deletion. Each branch compares the
 * clicked id with an id looked up by resource name; the first match wins, and an unmatched id does
 * nothing. The password and ID-card pages also call presenter.refreshCode with that page.
 */
package com.cytatec.game.view;

import android.text.TextUtils;

import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.UserSession;

final class AccountListener implements AccountView.ViewClickListener {
    final AccountPopup accountPopup;

    AccountListener(AccountPopup accountPopup) {
        this.accountPopup = accountPopup;
    }

    @Override
    public final void onViewClicked(int viewId) {
        ParentView view = accountPopup.parentView;
        if (viewId == ResourceHelper.getResourceId("id", "game_account_record")) {
            view.showView(accountPopup.payRecordView);
        } else if (viewId == ResourceHelper.getResourceId("id", "game_change_psw")) {
            view.showView(accountPopup.changePswView);
            accountPopup.presenter.refreshCode(accountPopup.changePswView);
        } else if (viewId == ResourceHelper.getResourceId("id", "game_bind_phone")) {
            // getUser() must return a saved user here; its phone number decides whether the bind
            // or unbind page opens, and "0" is passed on as the unbind type.
            showBind(accountPopup.bindPhoneView, UserSession.INSTANCE.getUser().getPhoneNum(), "0");
        } else if (viewId == ResourceHelper.getResourceId("id", "game_bind_email")) {
            showBind(accountPopup.bindEmailView, UserSession.INSTANCE.getUser().geteMail(), "1");
        } else if (viewId == ResourceHelper.getResourceId("id", "game_bind_id_card")) {
            view.showView(accountPopup.bindIdCardView);
            accountPopup.presenter.refreshCode(accountPopup.bindIdCardView);
        } else if (viewId == ResourceHelper.getResourceId("id", "game_logout")) {
            // The popup is dismissed before logout or account deletion is handed to gameUI.
            accountPopup.popupWindow.dismiss();
            accountPopup.presenter.gameUI.logout();
        } else if (viewId == ResourceHelper.getResourceId("id", "game_destory_account")) {
            accountPopup.popupWindow.dismiss();
            accountPopup.presenter.gameUI.showDestroyAccount();
        }
    }

    // 未绑定时显示绑定页，已绑定时显示解绑页
    private void showBind(GameBaseView bindView, String bound, String type) {
        if (TextUtils.isEmpty(bound)) {
            accountPopup.parentView.showView(bindView);
        } else {
            accountPopup.parentView.showView(accountPopup.delBindView);
            accountPopup.delBindView.setDelType(type);
        }
    }
}
