/*
 * One payment record with order number, creation time and money as strings and an int pay status;
 * unlike OrderList entries it has no product name.
 */
package com.cytatec.game.bean;

public class PTBPayDetailsBean {

    private String order_no;
    private String created_at;
    private String money;
    private int pay_status;

    public String getOrder_no() {
        return order_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMoney() {
        return money;
    }

    public int getPay_status() {
        return pay_status;
    }
}
