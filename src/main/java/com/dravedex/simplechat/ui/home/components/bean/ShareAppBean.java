/*
 * Share payload for the app: link, title, text and logo.
 */
package com.dravedex.simplechat.ui.home.components.bean;

public class ShareAppBean {

    public String url;
    public String title;
    public String content;
    public String logo;
}
