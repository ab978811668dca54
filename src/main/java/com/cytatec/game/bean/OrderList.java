/*
 * Model of an order list whose entries carry order number, product name, money, creation time and
 * an int pay status. Money and time are kept as text. Unlike the ListResult-based replies, this
 * type has no code or message, and its entries sit under list rather than data.
 */
package com.cytatec.game.bean;

import java.util.List;

public class OrderList {

    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {

        private String order_no;
        private String product_name;
        private String money;
        private String created_at;
        private int pay_status;

        public String getOrder_no() {
            return order_no;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getMoney() {
            return money;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getPay_status() {
            return pay_status;
        }
    }
}
