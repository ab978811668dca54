package com.cytatec.game.view;

import com.cytatec.game.login.CodeCountDownTimer;
import com.cytatec.game.login.UserSession;

final class U628au9ed1u591cu5f53u4f5cu6e29u6696u5374u96beu4ee5u5165u77202Closure13
        implements BindEmailView.Listener {
    final AccountPopup accountPopup;

    U628au9ed1u591cu5f53u4f5cu6e29u6696u5374u96beu4ee5u5165u77202Closure13(AccountPopup accountPopup) {
        this.accountPopup = accountPopup;
    }

    @Override
    public final void onBackClicked() {
        accountPopup.parentView.showView(accountPopup.accountView);
    }

    @Override
    public final void onSendCode(CodeCountDownTimer timer, String email) {
        accountPopup.presenter.sendCode(timer, email, "1");
    }

    @Override
    public final void onSubmit(String email, String code) {
        accountPopup.presenter.bindEmail(UserSession.INSTANCE.getUser().getUserID(), email, code, "0");
    }
}
