/*
 * Pairs the signed parameter map, which includes appCode and has no null values, with its MD5
 * signature; both fields are final and package-private.
 */
package com.cytatec.game.api;

import java.util.TreeMap;

/**
 * 请求体：已排序的参数（含 appCode）与签名
 */
public final class RequestPayload {

    final TreeMap<String, String> data;
    final String sign;

    RequestPayload(TreeMap<String, String> data, String sign) {
        this.data = data;
        this.sign = sign;
    }
}
