/*
 * Shows short toasts with the application context from GameSDK, so no Activity is needed; the
 * nested Toast class only forwards to show.
 */
package com.cytatec.game.login;

import com.cytatec.game.GameSDK;

/**
 * 提示文字，使用 GameSDK 的 Application
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String msg) {
        // The fully qualified name is needed because the nested class named Toast shadows
        // android.widget.Toast inside this file.
        android.widget.Toast.makeText(GameSDK.getInstance().getApplication(), msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** 调用方以 Toast.show 与 ToastUtil.Toast.show 调用 */
    public static final class Toast {

        private Toast() {
        }

        public static void show(String msg) {
            ToastUtil.show(msg);
        }
    }
}
