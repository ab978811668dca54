/*
 * Shows a titled text alert with a close button in a dialog styled by the "CommDialog" resource,
 * looking up every layout, view id and style by name through ResourceHelper; each showAlert call
 * rebuilds the content and then shows the same dialog.
 */
package com.cytatec.game.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytatec.game.login.ActivityUtil;
import com.cytatec.game.login.ResourceHelper;

public final class GameAlertDialog {
    private Activity activity;
    Dialog dialog;

    public GameAlertDialog(Activity activity) {
        this.activity = activity;
        // The dialog is created once per instance and reused by every showAlert call.
        this.dialog = new Dialog(activity, ResourceHelper.getResId("style", "CommDialog"));
    }

    public final void showAlert(String title, String message) {

        // Inflated again on each call, so setContentView replaces any earlier content and
        // listeners.
        View view = LayoutInflater.from(this.activity).inflate(ResourceHelper.getResId("layout", "game_dialog_alert_remind"), null);
        this.dialog.setContentView(view);
        TextView titleView = (TextView)view.findViewById(ResourceHelper.getResId("id", "tv_game_alert_title"));
        TextView messageView = (TextView)view.findViewById(ResourceHelper.getResId("id", "tv_game_alert_message"));
        ((TextView)view.findViewById(ResourceHelper.getResId("id", "tv_game_alert_close"))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Dismissing keeps the dialog object, so a later showAlert can show it again.
                GameAlertDialog.this.dialog.dismiss();
            }
        });
        titleView.setText(title);
        messageView.setText(message);
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The fixed 300 dp width is converted to pixels for this activity.
        attributes.width = ActivityUtil.dp2px(this.activity, 300.0F);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        this.dialog.show();
    }
}
