/*
 * Click handler that makes its given LinearLayout VISIBLE. The stored panel is kept, but the click
 * touches only the layout.
 */
package com.cytatec.game.login;

import android.view.View;
import android.widget.LinearLayout;

final class ShowLayoutClickListener implements View.OnClickListener {
    final LoginPanel panel;
    final LinearLayout layout;

    ShowLayoutClickListener(LoginPanel panel, LinearLayout layout) {
        this.panel = panel;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        layout.setVisibility(View.VISIBLE);
    }
}
