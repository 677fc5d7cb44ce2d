/*
 * Holds one ad as the server describes it, read through getters only, so nothing here changes it
 * after it is filled. Numeric codes are ints, while prices, dates and ages are kept as text and
 * are not parsed here. Form data arrives two ways: form_ids as a list of strings, and form_field
 * as FontBean entries that each carry an id, a name and a select flag.
 */
package com.dravedex.simplechat.ui.promotion.bean;

import java.util.List;

/**
 * An ad promotion as getAdInfo returns it, to fill the edit form. ad_type: 2 app download,
 * 3 form, 4 link; consume_type: 2 cpm, 3 cpc.
 */
public class AdDetailBean {
    /**
     * ad_type and consume_type are int codes, and consume_text is a separate display string.
     */
    private int ad_type;
    private int consume_type;
    private String consume_text;
    private String name;
    private String image;
    private String ios_url;
    private String android_url;
    private String ad_url;
    private int cate_id;
    private String cate_name;
    private String age;
    private String start_time;
    private String show_day;
    /**
     * The three prices stay strings as received; no amount is parsed here.
     */
    private String brokerage_price;
    private String booth_price;
    private String ad_price;
    /**
     * form_ids holds strings while FontBean.form_id is an int, so matching the two needs a
     * conversion.
     */
    private List<String> form_ids;
    private List<String> info;
    private List<FontBean> form_field;

    public int getAd_type() {
        return ad_type;
    }

    public int getConsume_type() {
        return consume_type;
    }

    public String getConsume_text() {
        return consume_text;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getIos_url() {
        return ios_url;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public String getAd_url() {
        return ad_url;
    }

    public int getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getAge() {
        return age;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getShow_day() {
        return show_day;
    }

    public String getBrokerage_price() {
        return brokerage_price;
    }

    public String getBooth_price() {
        return booth_price;
    }

    public String getAd_price() {
        return ad_price;
    }

    public List<String> getForm_ids() {
        return form_ids;
    }

    public List<String> getInfo() {
        return info;
    }

    public List<FontBean> getForm_field() {
        return form_field;
    }

    /** A form field of the ad with whether it is chosen (is_select 1). */
    public static class FontBean {
        private int form_id;
        private String name;
        private int is_select;

        public int getForm_id() {
            return form_id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the raw int, not a boolean, despite the is prefix, so callers compare it with 1.
         */
        public int isIs_select() {
            return is_select;
        }
    }
}
