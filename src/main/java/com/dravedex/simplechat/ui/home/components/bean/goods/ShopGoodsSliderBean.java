/*
 * One slider media entry: a URL plus an int url_type that isImage and isVideo test against 1 and
 * 2, so any other value is neither.
 */
package com.dravedex.simplechat.ui.home.components.bean.goods;

import java.io.Serializable;

public class ShopGoodsSliderBean implements Serializable {
    public static final int URL_TYPE_IMAGE = 1;
    public static final int URL_TYPE_VIDEO = 2;

    public String url;
    public int url_type; // 1图片

    public boolean isImage() {
        return url_type == URL_TYPE_IMAGE;
    }

    public boolean isVideo() {
        return url_type == URL_TYPE_VIDEO;
    }
}
