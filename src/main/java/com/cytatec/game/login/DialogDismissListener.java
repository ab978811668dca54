/*
 * Dismisses the dialog passed in at construction whenever the bound view is clicked, leaving the
 * observer's payment state untouched.
 */
package com.cytatec.game.login;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener
        implements View.OnClickListener {

    final PayStyleObserver observer;
    final Dialog dialog;

    DialogDismissListener(PayStyleObserver observer, Dialog dialog) {
        this.observer = observer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
