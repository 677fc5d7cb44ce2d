/*
 * Holds one earnings row: a name and image, the profit as text, and int counters for exposure,
 * clicks, two order counts and form_push, all read through getters only.
 */
package com.dravedex.simplechat.ui.promotion.bean;

/**
 * One row of the product or ad earnings list (getAdProfitList).
 */
public class GoodsHabitListBean {
    private String name;
    private String image;
    private String profit_gold;
    /**
     * The counters are ints, so they can be shown or summed without parsing, unlike profit_gold.
     */
    private int exposure_num;
    private int click_num;
    private int end_oder_num;
    private int no_end_oder_num;
    private int form_push;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getProfit_gold() {
        return profit_gold;
    }

    public int getExposure_num() {
        return exposure_num;
    }

    public int getClick_num() {
        return click_num;
    }

    public int getEnd_oder_num() {
        return end_oder_num;
    }

    public int getNo_end_oder_num() {
        return no_end_oder_num;
    }

    public int getForm_push() {
        return form_push;
    }
}
