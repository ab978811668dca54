/*
 * Carries only an int pay status, which stays 0 when the reply omits it.
 */
package com.cytatec.game.bean;

public class PTBPayStatusBean {

    private int pay_status;

    public int getPay_status() {
        return pay_status;
    }
}
