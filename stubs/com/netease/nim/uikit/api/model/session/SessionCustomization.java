// Stand-in for the NetEase IM UIKit: what a chat screen allows; by default every message may be sent.
package com.netease.nim.uikit.api.model.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public class SessionCustomization implements Serializable {
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }
}
