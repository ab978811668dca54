package com.cytatec.game.view;

import com.cytatec.game.login.CodeCountDownTimer;
import com.cytatec.game.login.UserSession;

final class U628au9ed1u591cu5f53u4f5cu6e29u6696u5374u96beu4ee5u5165u77202Closure11
        implements BindPhoneView.Listener {
    final AccountPopup accountPopup;

    U628au9ed1u591cu5f53u4f5cu6e29u6696u5374u96beu4ee5u5165u77202Closure11(AccountPopup accountPopup) {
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
        accountPopup.presenter.bindPhone(UserSession.INSTANCE.getUser().getUserID(), phone, code, "0");
    }
}
