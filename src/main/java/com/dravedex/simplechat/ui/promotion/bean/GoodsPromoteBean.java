package com.dravedex.simplechat.ui.promotion.bean;

import java.util.List;

/**
 * One row of the goods or ad promotion list (getGoodsList / getAdList). button_type: 0 none,
 * 1 cancel, 2 edit again, 3 take down, 4 put up again.
 */
public class GoodsPromoteBean {
    private int ad_id;
    private String image;
    private String name;
    private String create_time;
    private String price;
    private String refuse_reason;
    private String status_text;
    private int button_type;
    private List<LabelBean> labelBeans;

    public int getAd_id() {
        return ad_id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPrice() {
        return price;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getButton_type() {
        return button_type;
    }

    public List<LabelBean> getLabelBeans() {
        return labelBeans;
    }

    /** A title/value figure of the row; is_red 1 shows the value in red. */
    public static class LabelBean {
        private String title;
        private int is_red;
        private String value;

        public String getTitle() {
            return title;
        }

        public int getIs_red() {
            return is_red;
        }

        public String getValue() {
            return value;
        }
    }
}
