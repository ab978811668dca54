package com.cytatec.game.bean;

public class PTBDrawDetailsBean {

    private String money;
    /** 0 审核中，1 已到账，2 已驳回 */
    private int status;
    private String created_at;

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }
}
