/*
 * A clickable span for the registration agreement text. It behaves like ProtocolLinkSpan: a click
 * opens the same fixed page with an ACTION_VIEW intent, and the text is colored with bg_procotol.
 */
package com.cytatec.game.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class RegisterAgreementSpan extends ClickableSpan {
    final LoginPanel panel;

    RegisterAgreementSpan(LoginPanel caller) {
        this.panel = caller;
    }

    @Override
    public final void onClick(View widget) {
        // A missing handler for the intent is caught, so tapping the link then has no effect.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/article/detail/990"));
            panel.context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The color is set after the default link styling, so it overrides that styling's color.
        super.updateDrawState(ds);
        ds.setColor(panel.context.getResources().getColor(ResourceHelper.getResourceId("color", "bg_procotol")));
    }
}
