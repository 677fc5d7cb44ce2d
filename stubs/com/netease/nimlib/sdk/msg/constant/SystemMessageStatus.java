// Stand-in for the NetEase IM SDK: how a system message was answered.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init, passed, declined, ignored, expired
}
