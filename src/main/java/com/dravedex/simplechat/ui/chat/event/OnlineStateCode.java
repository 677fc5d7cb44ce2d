package com.dravedex.simplechat.ui.chat.event;

/**
 * A user's online state as published in the IM's online-state event.
 */
public enum OnlineStateCode {
    Online(0), Busy(1), Offline(2);

    private final int value;

    OnlineStateCode(int value) {
        this.value = value;
    }

    public static OnlineStateCode getOnlineStateCode(int value) {
        for (OnlineStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return Offline;
    }
}
