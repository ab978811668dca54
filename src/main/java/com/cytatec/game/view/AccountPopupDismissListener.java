package com.cytatec.game.view;

import android.widget.PopupWindow;

import com.cytatec.game.floatwindow.src.main.java.com.yhao.floatwindow.FloatWindow;

public final class AccountPopupDismissListener
        implements PopupWindow.OnDismissListener {
    final AccountPopup accountPopup;

    public AccountPopupDismissListener(AccountPopup accountPopup) {
        this.accountPopup = accountPopup;
    }

    @Override
    public final void onDismiss() {
        FloatWindow.get().把黑夜当作温暖却难以入眠();
        FloatWindow.get().把黑夜当作温暖却难以入眠(true);
    }
}
