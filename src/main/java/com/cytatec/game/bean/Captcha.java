/*
 * Holds a captcha key and its image as a data URI string; AccountPresenter passes that string to
 * LoginPanel.decodeBitmap to get a bitmap.
 */
package com.cytatec.game.bean;

public class Captcha {

    private String key;
    /** data:image/png;base64,... */
    private String data;

    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }
}
