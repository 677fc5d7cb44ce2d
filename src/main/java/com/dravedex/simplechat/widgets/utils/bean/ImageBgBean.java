package com.dravedex.simplechat.widgets.utils.bean;

/**
 * One chat background choice: type 0 is a colour string, type 1 an image file path; one of them is
 * selected.
 */
public class ImageBgBean {
    private int imageType;
    private String url;
    private boolean select;

    public ImageBgBean(int imageType, String url, boolean select) {
        this.imageType = imageType;
        this.url = url;
        this.select = select;
    }

    public int getImageType() {
        return imageType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
