package com.cytatec.game.bean;

public class SafeBean {

    private String phoneNum;
    private String eMail;
    private String realName;
    private String idNumber;

    public String getPhoneNum() {
        return phoneNum;
    }

    public String geteMail() {
        return eMail;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
