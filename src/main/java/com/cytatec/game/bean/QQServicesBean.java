package com.cytatec.game.bean;

public class QQServicesBean {

    private String qq;

    public String getQq() {
        return qq;
    }
}
