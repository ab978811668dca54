/*
 * On click, swaps which of two layouts is shown: the first is set to GONE and the second to
 * VISIBLE.
 */
package com.cytatec.game.login;

import android.view.View;
import android.widget.LinearLayout;

final class ToggleLayoutClickListener implements View.OnClickListener {
    final LoginPanel panel;
    final LinearLayout hideLayout;
    final LinearLayout showLayout;

    ToggleLayoutClickListener(LoginPanel panel, LinearLayout hideLayout, LinearLayout showLayout) {
        this.panel = panel;
        this.hideLayout = hideLayout;
        this.showLayout = showLayout;
    }

    @Override
    public final void onClick(View v) {
        // Hiding runs before showing, so if both fields hold the same layout, it ends up visible.
        hideLayout.setVisibility(View.GONE);
        showLayout.setVisibility(View.VISIBLE);
    }
}
