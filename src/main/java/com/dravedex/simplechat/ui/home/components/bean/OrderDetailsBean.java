/*
 * Order detail payload: recipient, prices as strings, status and payment codes, cart lines, source
 * ids and product type.
 */
package com.dravedex.simplechat.ui.home.components.bean;

import java.util.List;

public class OrderDetailsBean {

    public String oid;
    public String order_id;
    public String real_name;
    public String user_phone;
    public String user_address;
    public String total_price;
    public String postage_price;
    public String pay_price;
    public String create_time;
    public int status;
    public String status_text;
    public int is_pay;
    public List<CartInfoBean> cart_info;
    public String ad_id;
    public String mid;
    public int product_type;

    /**
     * Cart line inside the order detail; unlike the ConfirmOrderInfoBean line, cart_num here is a
     * string.
     */
    public static class CartInfoBean {
        public String brokerage_price;
        public String cart_num;
        public String postage_price;
        public String product_name;
        public String price;
        public String product_info;
        public String product_image;
        public String product_id;
        public String product_attr_id;
        public String cart_id;
        public int type;
        public String suk;
        public String mid;
        public String ad_id;
        public int product_stock;

        /**
         * Per-line check: true only when this line's type is 1.
         */
        public boolean isPlatformSell() {
            return type == 1;
        }
    }

    /**
     * Order-level check read from product_type, separate from each line's type; only 1 counts.
     */
    public boolean isPlatformSell() {
        return product_type == 1;
    }
}
