/*
 * Groups album items by month as parsed from server data, and lets each item carry two client-side
 * flags (clicked and visible) that the list screens set while the user selects items.
 */
package com.dravedex.simplechat.ui.user.person.bean;

import java.util.List;

/**
 * One month of album photos (or videos: pic is then the video url).
 */
public class UserAlbunObject {
    private String month;
    private List<ListBean> list;

    public String getMonth() {
        return month;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String pic;
        /**
         * click and visble are transient, so Gson skips them both when parsing and when
         * serializing; every parsed item starts with both false, and the flags never travel to or
         * from the server.
         */
        private transient boolean click;
        private transient boolean visble;

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public boolean isVisble() {
            return visble;
        }

        public void setVisble(boolean visble) {
            this.visble = visble;
        }
    }
}
