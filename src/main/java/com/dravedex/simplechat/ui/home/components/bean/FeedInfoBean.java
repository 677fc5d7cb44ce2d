/*
 * Carries a shipment tracking result: status, courier and number fields, plus timeline entries
 * split into hour, month and status text.
 */
package com.dravedex.simplechat.ui.home.components.bean;

import java.util.List;

public class FeedInfoBean {

    public String status_text;
    public int status;
    public String logo;
    public String expPhone;
    public String expName;
    public String courierPhone;
    public String number;
    public List<FeedInfoItem> list;

    public static class FeedInfoItem {
        public String hour;
        public String month;
        public String status;
    }

    /**
     * True when status is 0, which is also the value if the field is absent.
     */
    public boolean hasNoInfo() {
        return status == 0;
    }
}
