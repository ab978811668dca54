/*
 * Routes bind-email screen events to the account popup. Back returns to the account view, while
 * code requests and the final bind go to the popup's presenter, and the bind carries the current
 * session user's ID.
 */
package com.cytatec.game.view;

import com.cytatec.game.login.CodeCountDownTimer;
import com.cytatec.game.login.UserSession;

final class BindEmailListener
        implements BindEmailView.Listener {
    final AccountPopup accountPopup;

    BindEmailListener(AccountPopup accountPopup) {
        this.accountPopup = accountPopup;
    }

    @Override
    public final void onBackClicked() {
        accountPopup.parentView.showView(accountPopup.accountView);
    }

    @Override
    public final void onSendCode(CodeCountDownTimer timer, String email) {
        // The type "1" here differs from the "0" that BindPhoneListener passes for phone codes.
        accountPopup.presenter.sendCode(timer, email, "1");
    }

    @Override
    public final void onSubmit(String email, String code) {
        accountPopup.presenter.bindEmail(UserSession.INSTANCE.getUser().getUserID(), email, code, "0");
    }
}
