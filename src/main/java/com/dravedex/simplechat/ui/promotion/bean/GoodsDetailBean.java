/*
 * Holds one goods promotion as the server sends it, read only through getters. Media come as a
 * cover image, a video string and a slider_image list. Price, postage, stock and the promotion
 * fees are all kept as text rather than numbers.
 */
package com.dravedex.simplechat.ui.promotion.bean;

import java.util.List;

/**
 * A goods promotion as getGoodDetail returns it, to fill the edit form.
 */
public class GoodsDetailBean {
    private String name;
    private String image;
    private String video;
    /**
     * Only the slider images form a list; image and video are single strings.
     */
    private List<String> slider_image;
    private String info;
    private int cate_id;
    private String cate_name;
    private String content;
    /**
     * price, postage_price and stock are strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    private String price;
    private String postage_price;
    private String stock;
    private String ensure;
    /**
     * brokerage_price, booth_price, show_day and start_time also appear in AdDetailBean, with the
     * same String types.
     */
    private String brokerage_price;
    private String booth_price;
    private String show_day;
    private String start_time;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public List<String> getSlider_image() {
        return slider_image;
    }

    public String getInfo() {
        return info;
    }

    public int getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public String getPostage_price() {
        return postage_price;
    }

    public String getStock() {
        return stock;
    }

    public String getEnsure() {
        return ensure;
    }

    public String getBrokerage_price() {
        return brokerage_price;
    }

    public String getBooth_price() {
        return booth_price;
    }

    public String getShow_day() {
        return show_day;
    }

    public String getStart_time() {
        return start_time;
    }
}
