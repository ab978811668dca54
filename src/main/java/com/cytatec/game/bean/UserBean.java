/*
 * Logged-in user record, which GameUI reads from UserSession. It holds ids, credentials, tokens,
 * contact details, an authentication flag, a coupon flag and the chosen sub-account. Only the
 * sub-account id and name have setters, so switching sub-account updates this object in place
 * while the other fields keep their loaded values. subAccountId is 0 until it is set, and GameUI
 * sends it as gameUserId when reporting a role.
 */
package com.cytatec.game.bean;

public class UserBean {

    private String userID;
    private String account;
    private String password;
    private String token;
    private String adminToken;
    private boolean authentication;
    private String phoneNum;
    private String eMail;
    private int isCoupon;
    private int subAccountId;
    private String subAccountName;

    public String getUserID() {
        return userID;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getAdminToken() {
        return adminToken;
    }

    public boolean getAuthentication() {
        return authentication;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String geteMail() {
        return eMail;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public int getSubAccountId() {
        return subAccountId;
    }

    public void setSubAccountId(int subAccountId) {
        this.subAccountId = subAccountId;
    }

    public String getSubAccountName() {
        return subAccountName;
    }

    public void setSubAccountName(String subAccountName) {
        this.subAccountName = subAccountName;
    }
}
