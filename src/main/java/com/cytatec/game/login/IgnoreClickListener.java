/*
 * Click listener whose onClick does nothing, so clicks on its view change nothing.
 */
package com.cytatec.game.login;

import android.view.View;

final class IgnoreClickListener implements View.OnClickListener {
    final LoginPanel panel;

    IgnoreClickListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // 忽略点击
    }
}
