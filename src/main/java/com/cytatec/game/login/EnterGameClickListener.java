/*
 * After real-name verification, the enter-game button swaps the current dialog's content for the
 * sub-account list, sliding it in from the right.
 */
package com.cytatec.game.login;

import android.view.View;
import android.view.animation.AnimationUtils;

final class EnterGameClickListener implements View.OnClickListener {
    final LoginPanel panel;

    EnterGameClickListener(LoginPanel loginPanel) {
        this.panel = loginPanel;
    }

    @Override
    public final void onClick(View view) {
        // createSubAccountView also keeps this dialog as loadingDialog and starts the list
        // request, so the rows appear only after the reply.
        View subAccountView = this.panel.createSubAccountView();
        subAccountView.startAnimation(AnimationUtils.loadAnimation(this.panel.context, ResourceHelper.getResourceId("anim", "game_slide_in_right")));
        this.panel.dialog.setContentView(subAccountView);
    }
}
