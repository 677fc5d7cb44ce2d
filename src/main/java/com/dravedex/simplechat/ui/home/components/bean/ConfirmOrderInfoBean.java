/*
 * Holds the order-confirmation payload as plain public fields: a shipping address, a totals group,
 * cart lines and an order key. The only logic is the platform-sell check on the totals.
 */
package com.dravedex.simplechat.ui.home.components.bean;

import com.dravedex.simplechat.ui.home.components.bean.goods.UserAddressBean;

import java.util.List;

public class ConfirmOrderInfoBean {

    public UserAddressBean userAddress;
    public TotalGroupBean totalGroup;
    public List<CartInfoBean> cartInfo;
    public String oderKey;

    /**
     * One cart line. Prices stay strings as received, while type, cart_num and product_stock are
     * ints.
     */
    public static class CartInfoBean {
        public String product_name;
        public String product_image;
        public String suk;
        public String price;
        public int type;
        public String product_info;
        public String postage_price;
        public String product_id;
        public int cart_num;
        public String ad_id;
        public String cart_id;
        public String brokerage_price;
        public String product_attr_id;
        public int product_stock;
        public String mid;
    }

    public static class TotalGroupBean {
        public String total_pay_price;
        public String total_postage_price;
        public String total_brokerage_price;
        public String ad_id;
        public String total_price;
        public String total_num;
        public int product_type;
        public String mid;

        /**
         * True only when product_type is 1; any other value, including the default 0, counts as
         * not platform sold.
         */
        public boolean isPlatformSell() {
            return product_type == 1;
        }
    }
}
