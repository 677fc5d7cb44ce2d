/*
 * Serializable set of order parameters (product, quantity, attribute, source content id and ad
 * id). Instances are built only through create, which logs the bundle before returning it.
 */
package com.dravedex.simplechat.ui.home.components.bean;

import java.io.Serializable;

import org.privirix.core.tools.LogHelper;

public class OrderParamBundle implements Serializable {

    public String product_id;
    /**
     * 下单数量
     */
    public String num;
    /**
     * 属性id
     */
    public String attr_id;
    /**
     * 内容id，商品来源的内容
     */
    public String mid;
    /**
     * 广告id，产品来源的广告
     */
    public String ad_id;

    /**
     * Private, so code outside the class must go through create.
     */
    private OrderParamBundle(String productId, String num, String attrId, String mid, String adId) {
        product_id = productId;
        this.num = num;
        attr_id = attrId;
        this.mid = mid;
        ad_id = adId;
    }

    /**
     * Arguments map one-to-one onto the fields, with the quantity kept as a string; the new bundle
     * is passed to LogHelper.e before it is returned.
     */
    public static OrderParamBundle create(String productId, String num, String attrId, String mid, String adId) {
        OrderParamBundle bundle = new OrderParamBundle(productId, num, attrId, mid, adId);
        LogHelper.e(bundle);
        return bundle;
    }


    /**
     * Lists each field in single quotes; through string concatenation a null field prints as
     * 'null', for example num='null'.
     */
    @Override
    public String toString() {
        return "OrderParamBundle{" +
                "product_id='" + product_id + '\'' +
                ", num='" + num + '\'' +
                ", attr_id='" + attr_id + '\'' +
                ", mid='" + mid + '\'' +
                ", ad_id='" + ad_id + '\'' +
                '}';
    }
}
