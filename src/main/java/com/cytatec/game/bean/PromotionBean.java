/*
 * List reply of promotions whose entries hold two int ids, a money string, a float pay amount, end
 * and stop-collecting dates as strings, and an is_finish int. pay_money is a binary float, unlike
 * money, which is kept as text, so arithmetic on it carries float rounding.
 */
package com.cytatec.game.bean;

public class PromotionBean extends ListResult<PromotionBean.DataBean> {

    public static class DataBean {

        private int id;
        private int game_coupon_id;
        private String money;
        private float pay_money;
        private String end_date;
        private String stop_get_date;
        private int is_finish;

        public int getId() {
            return id;
        }

        public int getGame_coupon_id() {
            return game_coupon_id;
        }

        public String getMoney() {
            return money;
        }

        public float getPay_money() {
            return pay_money;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getStop_get_date() {
            return stop_get_date;
        }

        public int getIs_finish() {
            return is_finish;
        }
    }
}
