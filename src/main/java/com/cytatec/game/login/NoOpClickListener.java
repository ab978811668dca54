/*
 * Click listener with an empty onClick, so clicks on its view change nothing.
 */
package com.cytatec.game.login;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final LoginPanel panel;

    NoOpClickListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // 空实现
    }
}
