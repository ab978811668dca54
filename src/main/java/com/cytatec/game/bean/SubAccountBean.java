/*
 * Reply from a sub-account login: the inherited string code and message plus a data object. That
 * object holds a numeric user id, account, login token, real name, id card and pi. data is null
 * when the reply carries none.
 */
package com.cytatec.game.bean;

public class SubAccountBean extends SimpleBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int user_id;
        private String account;
        private String login_token;
        private String real_name;
        private String id_card;
        private String pi;

        public int getUser_id() {
            return user_id;
        }

        public String getAccount() {
            return account;
        }

        public String getLogin_token() {
            return login_token;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getId_card() {
            return id_card;
        }

        public String getPi() {
            return pi;
        }
    }
}
