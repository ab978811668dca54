/*
 * Null-aware string equality: two nulls are equal, one null against a value is not.
 */
package com.cytatec.game.login;

import android.text.TextUtils;

/**
 * 两个字符串是否相同（支付方式、应答码等）
 */
public final class PayChannelChecker {

    private PayChannelChecker() {
    }

    public static boolean check(String expected, String actual) {
        return TextUtils.equals(expected, actual);
    }
}
