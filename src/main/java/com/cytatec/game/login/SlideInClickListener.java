/*
 * Returns the dialog to the login form. Each click builds a new login view through the panel,
 * starts the right-slide animation on it and makes it the dialog's content.
 */
package com.cytatec.game.login;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class SlideInClickListener implements View.OnClickListener {
    final LoginPanel panel;

    SlideInClickListener(LoginPanel caller) {
        this.panel = caller;
    }

    @Override
    public final void onClick(View v) {
        View result = panel.createLoginView();
        Animation anim = AnimationUtils.loadAnimation(panel.context, ResourceHelper.getResourceId("anim", "game_slide_in_right"));
        result.startAnimation(anim);
        panel.dialog.setContentView(result);
    }
}
