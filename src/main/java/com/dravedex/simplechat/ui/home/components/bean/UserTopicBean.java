/*
 * Serializable topic entry with titles, background image and info; isSubscribed treats only
 * is_follow 1 as followed.
 */
package com.dravedex.simplechat.ui.home.components.bean;

import java.io.Serializable;

public class UserTopicBean implements Serializable{

    public String topic_id;
    public String title;
    public String en_title;
    public int is_follow;
    public String bg_img;
    public String info;

    public boolean isSubscribed() {
        return is_follow == 1;
    }
}
