package com.dravedex.simplechat.ui.chat.event;

import android.text.TextUtils;

import com.dravedex.simplechat.widgets.chatutils.DemoCache;

/**
 * Decides which accounts get an online-state subscription.
 */
public class OnlineStateEventSubscribe {

    /**
     * True for accounts that are not subscribed to: an empty account or the user's own.
     */
    public static boolean subscribeFilter(String account) {
        return TextUtils.isEmpty(account) || account.equals(DemoCache.getAccount());
    }
}
