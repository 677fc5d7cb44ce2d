package com.dravedex.simplechat.ui.account.components.bean;

import android.graphics.Color;

/**
 * Interest tag as delivered by the server list; color is a colour string such as "#57CCF7".
 */
public class InterestBean {

    public String id;
    public String title;
    public String color;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getColorInt() {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return 0xFF333333;
        }
    }
}
