/*
 * Payment options for an order: a discount switch and rate, the list of available channel codes,
 * and two integer balances. The int fields stay 0 when the reply omits them, while channels stays
 * null.
 */
package com.cytatec.game.bean;

import java.util.List;

public class PayStyleBean {

    private int isOpenDiscount;
    /** 折扣，百分比 */
    private int discountRate;
    /** 0 支付宝，1 微信，99 代币，66 平台币 */
    private List<Integer> channels;
    private int dbBalance;
    private int ptbBalance;

    public int getIsOpenDiscount() {
        return isOpenDiscount;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public int getDbBalance() {
        return dbBalance;
    }

    public int getPtbBalance() {
        return ptbBalance;
    }
}
