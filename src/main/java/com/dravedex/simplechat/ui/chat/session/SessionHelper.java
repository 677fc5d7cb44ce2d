package com.dravedex.simplechat.ui.chat.session;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

/**
 * The customization of the one-to-one chat. init() is called once when the app starts.
 */
public class SessionHelper {
    private static SessionCustomization p2pCustomization;

    public static void init() {
        getP2pCustomization();
    }

    public static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization() {
            };
        }
        return p2pCustomization;
    }
}
