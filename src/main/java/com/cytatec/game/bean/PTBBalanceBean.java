/*
 * Holds one balance value, kept as a string rather than a number.
 */
package com.cytatec.game.bean;

public class PTBBalanceBean {

    private String ptb;

    public String getPtb() {
        return ptb;
    }
}
