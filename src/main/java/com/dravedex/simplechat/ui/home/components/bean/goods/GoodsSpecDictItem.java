/*
 * One entry of ShopGoodsDetailsBean.attr_value, holding stock, price, sales and image as public
 * fields.
 */
package com.dravedex.simplechat.ui.home.components.bean.goods;

import java.util.List;

public class GoodsSpecDictItem {
    public int stock;
    public List<String> suk_arr;
    public String sales;
    public String suk;
    public String price;
    public String attr_id;
    public String image;
}
