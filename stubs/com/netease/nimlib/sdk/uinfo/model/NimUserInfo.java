// Stand-in for the NetEase IM SDK: a user's profile as the IM keeps it.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
