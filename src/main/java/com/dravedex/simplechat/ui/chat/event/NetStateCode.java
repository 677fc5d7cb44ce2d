package com.dravedex.simplechat.ui.chat.event;

/**
 * The network a user's client is on, as published in the IM's online-state event.
 */
public enum NetStateCode {
    Unkown(-1), Wifi(1), WWAN(2), _2G(3), _3G(4), _4G(5);

    private final int value;

    NetStateCode(int value) {
        this.value = value;
    }

    public static NetStateCode getNetStateCode(int value) {
        for (NetStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return Unkown;
    }
}
