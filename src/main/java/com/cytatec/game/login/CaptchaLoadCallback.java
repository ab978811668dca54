/*
 * Handles the captcha response: on code 0 it stores the key, clears the typed answer and shows the
 * decoded image, otherwise it shows the server message through the panel's message listener.
 * Transport failures go to the base class.
 */
package com.cytatec.game.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.Captcha;
import com.cytatec.game.bean.HttpResult;

final class CaptchaLoadCallback extends ResultCallback<HttpResult<Captcha>> {
    final CaptchaRequestListener listener;

    CaptchaLoadCallback(CaptchaRequestListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onSuccess(HttpResult<Captcha> body) {
        handleCaptcha(body);
    }

    private void handleCaptcha(HttpResult<Captcha> body) {
        if (body.getCode() == 0) {
            Captcha captcha = body.getResult();
            if (captcha != null) {
                // A static field, so each load replaces the key for every panel; a null result
                // with code 0 changes nothing.
                LoginPanel.captchaKey = captcha.getKey();
                listener.captchaInput.setText("");
                // Keeps the text after the first comma and drops the header before it; data with
                // no comma throws ArrayIndexOutOfBoundsException here.
                String base64Data = captcha.getData().split(",")[1];
                byte[] decodedBytes = Base64.decode(base64Data, Base64.DEFAULT);
                Bitmap bmp = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                listener.captchaImage.setImageBitmap(bmp);
            }
        } else {
            if (listener.panel.messageListener != null) {
                listener.panel.messageListener.show("提示", body.getMsg());
            }
        }
    }

    @Override
    public final void onFailure(Call<HttpResult<Captcha>> apiError, Throwable t) {
        super.onFailure(apiError, t);
    }
}
