/*
 * Describes one forum entry with the same fields as FindMeansBean except is_show, in a different
 * order, and with the same two ad helpers, so changes to one may need mirroring in the other.
 */
package com.dravedex.simplechat.ui.home.components.bean;

import android.content.Context;

import com.dravedex.simplechat.ui.home.components.helper.ForumMeansUtils;

public class MeansBean {
    public int type;
    public String uid;
    public String mid;
    public String avatar;
    public String nickname;
    public String forward_id;
    public String forward_nickname;
    public String forward_uid;
    public String create_time;
    public String title;
    public String content;
    public int content_type;
    public String url;
    public String data_id;
    public int ad_type;
    public int is_ad;
    public String ad_id;
    public String give;
    public String comment;
    public String share;
    public String report;
    public String reward;
    public String follow;
    public int is_follow;
    public int is_give;
    public int is_collect;
    public int is_reward;
    public MeansAdBean ad;

    /**
     * Runs only when is_ad is 1 and ad is non-null; it passes ad_type, data_id, mid, ad_id and url
     * to ForumMeansUtils.
     */
    public void handleADClickEvent(Context context) {
        if (is_ad == 1 && ad != null)
            ForumMeansUtils.handleADClickEvent(context, ad_type, data_id, mid, ad_id, url);
    }

    /**
     * Maps ad_type to label text through ForumMeansUtils regardless of is_ad.
     */
    public String getADButtonText() {
        return ForumMeansUtils.getADButtonText(ad_type);
    }
}
