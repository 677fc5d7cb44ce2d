package com.dravedex.simplechat.ui.chat.event;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps track of the accounts whose online state is asked for and turns a state into text.
 */
public class OnlineStateEventManager {
    private static final Set<String> subscribedAccounts = new HashSet<>();

    public static synchronized void checkSubscribe(String account) {
        if (!OnlineStateEventSubscribe.subscribeFilter(account)) {
            subscribedAccounts.add(account);
        }
    }

    /**
     * "离线" without a state; otherwise the state, and in detail mode also the network.
     */
    public static String getOnlineClientContent(Context context, OnlineState state, boolean simple) {
        if (state == null || state.getOnlineState() == OnlineStateCode.Offline) {
            return "离线";
        }
        String text = state.getOnlineState() == OnlineStateCode.Busy ? "忙碌" : "在线";
        if (simple || state.getNetState() == null || state.getNetState() == NetStateCode.Unkown) {
            return text;
        }
        return text + " - " + state.getNetState().name().replace("_", "");
    }
}
