/*
 * Handles the unbind screen. Back returns to the account view, and code requests pass the caller's
 * type straight to the presenter. Submit tests verifyCode with PayChannelChecker to choose between
 * the phone call and the e-mail call.
 */
package com.cytatec.game.view;

import com.cytatec.game.login.CodeCountDownTimer;
import com.cytatec.game.login.PayChannelChecker;
import com.cytatec.game.login.UserSession;

final class DelBindListener
        implements DelBindView.DelBindListener {
    final AccountPopup accountPopup;

    DelBindListener(AccountPopup accountPopup) {
        this.accountPopup = accountPopup;
    }

    @Override
    public final void onBack() {
        accountPopup.parentView.showView(accountPopup.accountView);
    }

    @Override
    public final void onGetCode(CodeCountDownTimer timer, String account, String type) {
        accountPopup.presenter.sendCode(timer, account, type);
    }

    @Override
    public final void onSubmit(String phoneOrEmail, String code, String verifyCode) {
        // "0" goes through the phone call, "1" through the e-mail call
        if(PayChannelChecker.check("0", verifyCode)) {
            // Unlike the bind screens, the trailing argument here is "1".
            accountPopup.presenter.bindPhone(UserSession.INSTANCE.getUser().getUserID(), phoneOrEmail, code, "1");
            return;
        }

        // This check is reached only when the first one fails; if it fails too, submit sends
        // nothing.
        if(PayChannelChecker.check("1", verifyCode)) {
            accountPopup.presenter.bindEmail(UserSession.INSTANCE.getUser().getUserID(), phoneOrEmail, code, "1");
        }
    }
}
