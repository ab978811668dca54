package com.cytatec.game.bean;

public class ServicesBean {

    private String phone;
    private String qq;

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }
}
