/*
 * List reply of a user's coupons. Each entry has a boxed Integer id, which is null rather than 0
 * when absent, and money, pay amount and end date as strings. Every field has a setter, so entries
 * can also be assembled by hand.
 */
package com.cytatec.game.bean;

public class UserCouponBean extends ListResult<UserCouponBean.DataBean> {

    public static class DataBean {

        private Integer id;
        private String money;
        private String pay_money;
        private String end_date;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }
    }
}
