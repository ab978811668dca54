/*
 * Adds one data string to the code and msg inherited from SimpleBean.
 */
package com.cytatec.game.bean;

public class GiftF1Bean extends SimpleBean {

    /** 礼包码 */
    private String data;

    public String getData() {
        return data;
    }
}
