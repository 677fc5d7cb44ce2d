/*
 * Public-field data holder for one goods details record: slider media, text, price and stock, spec
 * attributes in attr and their combinations in attr_value. Prices and sales are strings, while
 * type and stock are ints.
 */
package com.dravedex.simplechat.ui.home.components.bean.goods;

import java.util.List;

public class ShopGoodsDetailsBean {

    public static final int TYPE_PLATFORM = 1; // 商河为官方自营
    public static final int TYPE_ADVERTISEMENT = 2; // 非官方自营

    public List<ShopGoodsSliderBean> slider_image;
    public String name;
    public String info;
    public String price;
    public String ensure;
    public String sales;
    public String postage_price;
    public String share_url;
    public String im_account;
    public String detail_url;
    public String product_id;
    public int type;
    public int stock;
    public String ad_id;
    public String image;
    public List<GoodsSpecItem> attr;
    public List<GoodsSpecDictItem> attr_value;

    public String mid;
}
