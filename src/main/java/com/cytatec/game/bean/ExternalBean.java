/*
 * Plain public fields with no accessors, so every value is read and written directly.
 */
package com.cytatec.game.bean;

/**
 * 登录成功后交给游戏的用户信息
 */
public class ExternalBean {

    public String account;
    public String token;
    public String userID;
    public String pi;
    public String msg;
}
