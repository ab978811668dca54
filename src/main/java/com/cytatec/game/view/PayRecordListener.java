/*
 * Lets the pay-record screen go back: onShowAccount makes the parent view show the account view
 * again.
 */
package com.cytatec.game.view;

final class PayRecordListener
        implements PayRecordView.Listener {
    final AccountPopup accountPopup;

    PayRecordListener(AccountPopup accountPopup) {
        this.accountPopup = accountPopup;
    }

    @Override
    public final void onShowAccount() {
        accountPopup.parentView.showView(accountPopup.accountView);
    }
}
