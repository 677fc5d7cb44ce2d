/*
 * Describes one discover-feed entry as public fields: author and forward data, content with its
 * type codes, ad fields, and interaction counts and flags. HomeDiscoverAdapter reads type,
 * content_type, is_ad and is_reward from it to pick what a row shows.
 */
package com.dravedex.simplechat.ui.home.components.bean;

import android.content.Context;

import com.dravedex.simplechat.ui.home.components.helper.ForumMeansUtils;

public class FindMeansBean {
    public String uid;
    public String mid;
    public int type;
    public String forward_id;
    public String nickname;
    public String forward_uid;
    public String forward_nickname;
    public String avatar;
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
    public String report;
    public String share;
    public String reward;
    public String follow;
    public int is_follow;
    public int is_give;
    public int is_collect;
    public int is_show;
    public int is_reward;
    public MeansAdBean ad;

    /**
     * Acts only when is_ad is 1 and ad is non-null, otherwise the click does nothing; it passes
     * ad_type, data_id, mid, ad_id and url to ForumMeansUtils.
     */
    public void handleADClickEvent(Context context) {
        if (is_ad == 1 && ad != null)
            ForumMeansUtils.handleADClickEvent(context, ad_type, data_id, mid, ad_id, url);
    }

    /**
     * Maps ad_type to label text through ForumMeansUtils without checking is_ad.
     */
    public String getADButtonText() {
        return ForumMeansUtils.getADButtonText(ad_type);
    }
}
