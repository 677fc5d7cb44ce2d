package com.dravedex.simplechat.ui.home.components.bean.goods;

/**
 * List entry for goods; stock here is a string, unlike the int in the details bean.
 */
public class ShopGoodsItemBean {
    public String product_id;
    public String image; // 商品缩略图
    public String price;
    public String sales;
    public String name;
    public String info;
    public String stock;
    public int type; // 1: priced in gold coins, as in the details bean
}
