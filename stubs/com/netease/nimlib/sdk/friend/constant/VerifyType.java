// Stand-in for the NetEase IM SDK: how a friend is added.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    /** Both become friends at once. */
    DIRECT_ADD,
    /** The other account has to agree. */
    VERIFY_REQUEST
}
