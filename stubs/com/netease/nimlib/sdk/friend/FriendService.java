// Stand-in for the NetEase IM SDK: friend requests and their answers.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.List;

public interface FriendService {
    /** Leaves a friend system message for the other account (a request, or a direct add). */
    InvocationFuture<Void> addFriend(AddFriendData data);

    /** Answers a request from the account; the answer reaches it as a system message. */
    InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree);

    boolean isMyFriend(String account);

    List<String> getFriendAccounts();
}
