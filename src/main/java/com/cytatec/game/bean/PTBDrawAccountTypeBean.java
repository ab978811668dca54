package com.cytatec.game.bean;

public class PTBDrawAccountTypeBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
