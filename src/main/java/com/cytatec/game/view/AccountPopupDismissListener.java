/*
 * Re-shows the floating window whenever the account popup is dismissed, calling show() and then
 * show(true) on FloatWindow.get(); the stored popup is never read.
 */
package com.cytatec.game.view;

import android.widget.PopupWindow;

import com.yhao.floatwindow.FloatWindow;

public final class AccountPopupDismissListener
        implements PopupWindow.OnDismissListener {
    final AccountPopup accountPopup;

    public AccountPopupDismissListener(AccountPopup accountPopup) {
        this.accountPopup = accountPopup;
    }

    @Override
    public final void onDismiss() {
        FloatWindow.get().show();
        FloatWindow.get().show(true);
    }
}
