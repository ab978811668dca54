package com.cytatec.game.login;

import android.view.View;
import android.view.animation.AnimationUtils;

final class LoginPanel$11 implements View.OnClickListener {
    final LoginPanel this$0;

    LoginPanel$11(LoginPanel loginPanel) {
        this.this$0 = loginPanel;
    }

    @Override
    public final void onClick(View view) {
        View createView = LoginPanel.access$1000(this.this$0);
        createView.startAnimation(AnimationUtils.loadAnimation(this.this$0.context, ResourceHelper.getResourceId("anim", "game_slide_in_right")));
        this.this$0.dialog.setContentView(createView);
    }
}
