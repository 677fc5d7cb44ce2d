// Stand-in for the NetEase AVChatKit: the extras of its intents.
package com.netease.nim.avchatkit.constant;

public class AVChatExtras {
    public static final String EXTRA_ACCOUNT = "KEY_ACCOUNT";
    public static final String EXTRA_DISPLAY_NAME = "KEY_DISPLAY_NAME";
    public static final String EXTRA_CALL_TYPE = "KEY_CALL_TYPE";
    public static final String EXTRA_SOURCE = "KEY_SOURCE";
    public static final String EXTRA_FROM_NOTIFICATION = "from_notification";
}
