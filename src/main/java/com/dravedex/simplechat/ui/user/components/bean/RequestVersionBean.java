package com.dravedex.simplechat.ui.user.components.bean;

/**
 * The newest app version the server offers: whether to show it, whether the update is forced,
 * the version name, the APK url and what changed.
 */
public class RequestVersionBean {
    private int is_force;
    private int is_show;
    private String version;
    private String url;
    private String update_content;

    public int getIs_force() {
        return is_force;
    }

    public int getIs_show() {
        return is_show;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getUpdate_content() {
        return update_content;
    }
}
