// Stand-in for the NetEase IM SDK: what the IM does with a message besides delivering it.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** Kept in the IM's history (pullMessageHistory). */
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
    /** Counts as unread for the receiver. */
    public boolean enableUnreadCount = true;
}
