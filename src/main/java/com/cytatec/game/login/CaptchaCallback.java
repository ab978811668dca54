/*
 * Handles the server's reply to a captcha request. On code 0 it stores the captcha key in
 * LoginPanel's static captchaKey and shows the decoded image in the given ImageView. On any other
 * code it shows the server message through the panel's messageListener, if one is set.
 */
package com.cytatec.game.login;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.Captcha;
import com.cytatec.game.bean.HttpResult;

final class CaptchaCallback extends ResultCallback<HttpResult<Captcha>> {
    final LoginPanel panel;
    final ImageView captchaView;

    CaptchaCallback(LoginPanel panel, ImageView captchaView) {
        this.panel = panel;
        this.captchaView = captchaView;
    }

    @Override
    public final void onSuccess(HttpResult<Captcha> result) {
        // Only code 0 counts as success, and a success with no captcha body changes nothing.
        if (result.getCode() == 0) {
            Captcha captcha = result.getResult();
            if (captcha != null) {
                // captchaKey is static, so every LoginPanel shares it and each successful fetch
                // replaces it.
                LoginPanel.captchaKey = captcha.getKey();
                Bitmap bitmap = LoginPanel.decodeBitmap(captcha.getData());
                captchaView.setImageBitmap(bitmap);
            }
        } else if (panel.messageListener != null) {
            panel.messageListener.show("提示", result.getMsg());
        }
    }
}
