package com.cytatec.game.view;

final class U628au9ed1u591cu5f53u4f5cu6e29u6696u5374u96beu4ee5u5165u77202Closure10
        implements PayRecordView.Listener {
    final AccountPopup accountPopup;

    U628au9ed1u591cu5f53u4f5cu6e29u6696u5374u96beu4ee5u5165u77202Closure10(AccountPopup accountPopup) {
        this.accountPopup = accountPopup;
    }

    @Override
    public final void onShowAccount() {
        accountPopup.parentView.showView(accountPopup.accountView);
    }
}
