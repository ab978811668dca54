/*
 * Result of creating an order: its id and an order string.
 */
package com.cytatec.game.bean;

public class PayOrder {

    private String orderId;
    /** 支付链接、二维码内容或支付页面 */
    private String orderStr;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStr() {
        return orderStr;
    }
}
