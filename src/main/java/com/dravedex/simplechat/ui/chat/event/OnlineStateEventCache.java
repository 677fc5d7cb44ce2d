package com.dravedex.simplechat.ui.chat.event;

import java.util.HashMap;
import java.util.Map;

/**
 * The last online state known for each account.
 */
public class OnlineStateEventCache {
    private static final Map<String, OnlineState> onlineStates = new HashMap<>();

    public static synchronized OnlineState getOnlineState(String account) {
        return onlineStates.get(account);
    }
}
