// Stand-in for the NetEase IM UIKit: the users' profiles.
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public interface UserInfoProvider {
    /** The known profile, or null. */
    UserInfo getUserInfo(String account);

    void getUserInfoAsync(List<String> accounts, SimpleCallback<List<NimUserInfo>> callback);
}
