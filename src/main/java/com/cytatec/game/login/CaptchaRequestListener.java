/*
 * Click handler that requests a new signed captcha and passes itself to CaptchaLoadCallback, which
 * can reach the panel, the captcha input and the image through this object's fields.
 */
package com.cytatec.game.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.RequestParams;

/**
 * 点击图形验证码：换一张
 */
final class CaptchaRequestListener implements View.OnClickListener {
    final LoginPanel panel;
    final EditText captchaInput;
    final ImageView captchaImage;

    CaptchaRequestListener(LoginPanel panel, EditText captchaInput, ImageView captchaImage) {
        this.panel = panel;
        this.captchaInput = captchaInput;
        this.captchaImage = captchaImage;
    }

    @Override
    public final void onClick(View v) {
        ApiClient.getService().getCaptcha(RequestParams.sign(RequestParams.newParams())).enqueue(new CaptchaLoadCallback(this));
    }
}
