/*
 * Cancel handler for the pay dialog that stops payment polling and closes the dialog.
 */
package com.cytatec.game.login;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final LoginPanel loginPanel;
    final Dialog dialog;

    CancelClickListener(LoginPanel loginPanel, Dialog dialog) {
        this.loginPanel = loginPanel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (loginPanel.timer != null) loginPanel.timer.cancel();
        // With orderId or dialog cleared, a PayStatusTask run that still fires sends no request.
        loginPanel.orderId = null;
        loginPanel.dialog = null;
        dialog.dismiss();
    }
}
