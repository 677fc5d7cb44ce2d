// Stand-in for the NetEase IM UIKit: the default profiles: each account's name and avatar as the IM stand-in has them
// from the app's server (LocalIm.profile), fetched from there when asked for.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class LocalUserInfoProvider implements UserInfoProvider {
    private static final class Info implements NimUserInfo {
        private final String account;
        private final JSONObject profile;

        Info(String account, JSONObject profile) {
            this.account = account;
            this.profile = profile;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return profile.optString("name");
        }

        @Override
        public String getAvatar() {
            return profile.optString("avatar");
        }
    }

    @Override
    public UserInfo getUserInfo(String account) {
        JSONObject profile = LocalIm.get().profile(account);
        return profile == null ? null : new Info(account, profile);
    }

    @Override
    public void getUserInfoAsync(List<String> accounts, final SimpleCallback<List<NimUserInfo>> callback) {
        LocalIm.get().askServer(accounts, found -> {
            List<NimUserInfo> result = new ArrayList<>();
            for (String a : found.keySet()) {
                result.add(new Info(a, found.get(a)));
            }
            boolean any = !result.isEmpty();
            callback.onResult(any, result, any ? ResponseCode.RES_SUCCESS : ResponseCode.RES_ENONEXIST);
        });
    }
}
