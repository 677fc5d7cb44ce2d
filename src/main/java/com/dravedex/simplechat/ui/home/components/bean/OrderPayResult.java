/*
 * Payment response: message, pay type, status, signature, order id and WeChat Pay parameters.
 */
package com.dravedex.simplechat.ui.home.components.bean;

import com.google.gson.annotations.SerializedName;

public class OrderPayResult {

    public String msg;
    public int pay_type;
    public String status;
    public String sign;
    public String order_id;
    public WeChatPayParam jpConfig;

    /**
     * True only for a status of exactly "weipay"; calling equals on the literal also gives false
     * for a null status.
     */
    public boolean isWeChatPay() {
        return "weipay".equals(status);
    }


    public static class WeChatPayParam {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * Gson maps the JSON key "package" here because package is a Java keyword and cannot be a
         * field name.
         */
        @SerializedName("package")
        public String pkg;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
