/*
 * Model of one gift pack with a numeric id, a name, a status string and a gift code; only status
 * and code have setters, so a caller can update a pack in place after redeeming it.
 */
package com.cytatec.game.bean;

public class GiftBean {

    private int giftid;
    private String name;
    /** "1" 已领取 */
    private String status;
    private String giftCode;

    public int getGiftid() {
        return giftid;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }
}
