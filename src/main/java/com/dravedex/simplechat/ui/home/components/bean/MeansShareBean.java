/*
 * Share payload for a feed entry: text, link, logo and title.
 */
package com.dravedex.simplechat.ui.home.components.bean;

public class MeansShareBean {

    public String content;
    public String url;
    public String logo;
    public String title;
}
