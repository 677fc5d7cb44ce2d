// Stand-in for the NetEase IM UIKit: its settings.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Messages one history query asks for. */
    public int messageCountLoadOnce = 20;
    public int maxInputTextLength = 5000;
    /** Send and show read receipts in P2P chats. */
    public boolean shouldHandleReceipt = true;
    public boolean enableTeamManagerRevokeMsg = true;
}
