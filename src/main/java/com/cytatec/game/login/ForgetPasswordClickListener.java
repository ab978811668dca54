/*
 * Swaps the login dialog's content for the password-recovery page, sliding it in from the right.
 */
package com.cytatec.game.login;

import android.view.View;
import android.view.animation.AnimationUtils;

final class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginPanel panel;

    ForgetPasswordClickListener(LoginPanel loginPanel) {
        this.panel = loginPanel;
    }

    @Override
    public final void onClick(View view) {
        // The recovery page reuses the login layout, with its rows changed by createForgetView.
        View forgetView = this.panel.createForgetView();
        forgetView.startAnimation(AnimationUtils.loadAnimation(this.panel.context, ResourceHelper.getResourceId("anim", "game_slide_in_right")));
        this.panel.dialog.setContentView(forgetView);
    }
}
