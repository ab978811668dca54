/*
 * Forwards the bind-phone screen's events. Back shows the account view again, and code requests
 * and the final bind both go to the popup's presenter, with type "0" and the session user's ID.
 */
package com.cytatec.game.view;

import com.cytatec.game.login.CodeCountDownTimer;
import com.cytatec.game.login.UserSession;

final class BindPhoneListener
        implements BindPhoneView.Listener {
    final AccountPopup accountPopup;

    BindPhoneListener(AccountPopup accountPopup) {
        this.accountPopup = accountPopup;
    }

    @Override
    public final void onBackClicked() {
        accountPopup.parentView.showView(accountPopup.accountView);
    }

    @Override
    public final void onSendCode(CodeCountDownTimer timer, String phone) {
        accountPopup.presenter.sendCode(timer, phone, "0");
    }

    @Override
    public final void onSubmit(String phone, String code) {
        // The trailing "0" marks this bind path; DelBindListener passes "1" to the same call.
        accountPopup.presenter.bindPhone(UserSession.INSTANCE.getUser().getUserID(), phone, code, "0");
    }
}
