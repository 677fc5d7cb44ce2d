// Stand-in for the NetEase IM SDK: observer of arriving system messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public interface SystemMessageObserver {
    void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register);

    /** The logged-in account's unread system message count, whenever it changes. */
    void observeUnreadCountChange(Observer<Integer> observer, boolean register);
}
