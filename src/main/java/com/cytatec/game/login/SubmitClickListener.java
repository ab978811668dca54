package com.cytatec.game.login;

import android.app.Dialog;
import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    final LoginPanel loginPanel;
    final Dialog dialog;

    SubmitClickListener(LoginPanel loginPanel, Dialog dialog) {
        this.loginPanel = loginPanel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LoginPanel panel = loginPanel;
        panel.showPayDialog(panel.titleText, loginPanel.contentText, loginPanel.hintText, loginPanel.cancelText, loginPanel.confirmText, loginPanel.errorText, loginPanel.successText, loginPanel.abandonText, loginPanel.farewellText, loginPanel.tombText, loginPanel.bloodText, loginPanel.prisonText);
        dialog.dismiss();
    }
}
