/*
 * List reply of sub-accounts, each with an int id and an account name; the setters let entries be
 * built or edited locally as well as read from a reply.
 */
package com.cytatec.game.bean;

public class SubAccountInfoBean extends ListResult<SubAccountInfoBean.DataBean> {

    public static class DataBean {

        private int id;
        private String account;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
