/*
 * Builds signed request bodies for individual API calls from name and value pairs. Each public
 * method passes its pairs to signed(), which loads them into a sorted map and hands it to
 * RequestParams.sign, so every result carries appCode and a signature. A null value never reaches
 * the server, because signing removes that entry.
 */
package com.cytatec.game.api;

import java.util.TreeMap;

/**
 * 各接口的请求参数，经 RequestParams 签名
 */
public final class ApiEndpoints {

    private ApiEndpoints() {
    }

    /** sy/verifycode：向手机（type "0"）或邮箱（type "1"）发送验证码 */
    public static RequestPayload buildVerifyParams(String account, String type) {
        return signed("account", account, "type", type);
    }

    /** sy/getpayorder：订单支付状态 */
    public static RequestPayload buildPayStatusRequest(String orderId, String userId, String type) {
        return signed("orderId", orderId, "userId", userId, "type", type);
    }

    /** sy/generateorder：金额以分计，payWay 0 支付宝、1 微信、99 代币、66 平台币 */
    public static RequestPayload buildPayParams(String userId, String money, String amount, String serverId,
                                                String itemId, String itemName, String des, String itemCount,
                                                String gameUserId, String price, String roleName, String roleLevel,
                                                String roleId, String payWay, String couponId, String extend,
                                                String callbackUrl) {
        // All seventeen values are sent exactly as given; no amount conversion or validation
        // happens here.
        return signed("userId", userId, "money", money, "amount", amount, "serverId", serverId,
                "itemId", itemId, "itemName", itemName, "des", des, "itemCount", itemCount,
                "gameUserId", gameUserId, "price", price, "roleName", roleName, "roleLevel", roleLevel,
                "roleId", roleId, "payWay", payWay, "couponId", couponId, "extend", extend,
                "callbackUrl", callbackUrl);
    }

    /** sy/modifygameuser：小号（gameUserId）或账号（gameUserId 为空）的昵称 */
    public static RequestPayload buildNicknameRequest(String userId, String gameUserId, String nickName,
                                                      String adminToken) {
        // A null gameUserId is dropped during signing, so the request then carries no gameUserId
        // key at all.
        return signed("userId", userId, "gameUserId", gameUserId, "nickName", nickName, "adminToken", adminToken);
    }

    /** sy/logingame：以小号进入游戏 */
    public static RequestPayload subAccountLogin(String userId, String gameUserId, String account,
                                                 String adminToken) {
        return signed("userId", userId, "gameUserId", gameUserId, "account", account, "adminToken", adminToken);
    }

    /** 只带用户 id 的请求 */
    public static RequestPayload userPath(String userId) {
        return signed("userId", userId);
    }

    /**
     * Turns alternating name and value arguments into a signed payload; for example ("userId",
     * "7") gives a map holding userId=7 plus appCode, which is then signed.
     */
    private static RequestPayload signed(String... namesAndValues) {
        TreeMap<String, String> params = RequestParams.newParams();
        // Stepping by two pairs the name at i with the value at i+1; an odd argument count reads
        // past the end and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // A repeated name keeps only its last value, because put replaces the earlier entry.
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return RequestParams.sign(params);
    }
}
