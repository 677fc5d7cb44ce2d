/*
 * Order list row with payment flag, status, prices and cart lines; isPay and isPlatformSell each
 * treat only the value 1 as true, so the default 0 reads as false.
 */
package com.dravedex.simplechat.ui.home.components.bean;

import java.util.List;

public class OrderListItemBean {
    public String order_id;
    public String oid;
    public int product_type;
    public String total_price;
    public String pay_price;
    public String postage_price;
    public int is_pay;
    public int status;
    public String status_text;
    public String create_time;
    public List<CartInfo> cart_info;

    public boolean isPay() {
        return is_pay == 1;
    }

    public boolean isPlatformSell() {
        return product_type == 1;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing OrderListItemBean;
     * product_id here is an int, while the other cart beans use strings.
     */
    public class CartInfo {
        public String ad_id;
        public String cart_id;
        public String cart_num;
        public String mid;
        public String price;
        public String product_attr_id;
        public int product_id;
        public String product_image;
        public String product_info;
        public String product_name;
        public int product_stock;
        public String suk;
        public int type;
        public String brokerage_price;
        public String postage_price;
    }
}
