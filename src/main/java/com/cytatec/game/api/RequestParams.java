/*
 * Signs request parameters with the app's server key. sign() adds appCode from GameSDK, removes
 * null-valued entries from the caller's map, and joins the rest in key order as name=value&. It
 * then appends key= and the server key and takes the lowercase hex MD5 of the UTF-8 text. The
 * caller's map is changed in place and becomes the returned payload's data.
 */
package com.cytatec.game.api;

import com.cytatec.game.GameSDK;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数：按参数名排序，加入 appCode 后用 serverKey 签名
 * sign = md5(k1=v1&k2=v2&...&key=serverKey)，空值参数不参与
 */
public final class RequestParams {

    private RequestParams() {
    }

    public static TreeMap<String, String> newParams() {
        return new TreeMap<>();
    }

    public static RequestPayload sign(TreeMap<String, String> params) {
        GameSDK sdk = GameSDK.getInstance();
        // appCode is inserted before the walk so it is signed in its sorted place; a null app
        // code, as before initSDK, is removed like any other null.
        params.put("appCode", sdk.getAppCode());
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            // Only null values are removed, through the iterator so the map can shrink during the
            // walk; an empty string stays and is signed as "name=".
            if (entry.getValue() == null) {
                it.remove();
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Example: {b=2, a=1} with app code X gives the text a=1&appCode=X&b=2& followed by key=
        // and the server key, since the map sorts names as plain strings.
        sb.append("key=").append(sdk.getServerKey());
        return new RequestPayload(params, md5(sb.toString()));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as its unsigned value in two lowercase hex digits, so the
                // 16-byte digest becomes a 32-character string.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected; the checked
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
