// Stand-in for the NetEase IM UIKit: the default profiles: every account the IM has seen, named by its account.
package com.netease.nim.uikit.impl;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

class LocalUserInfoProvider implements UserInfoProvider {
    private static final class Info implements NimUserInfo {
        private final String account;

        Info(String account) {
            this.account = account;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return account;
        }

        @Override
        public String getAvatar() {
            return null;
        }
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return LocalIm.get().isKnown(account) ? new Info(account) : null;
    }

    @Override
    public void getUserInfoAsync(List<String> accounts, final SimpleCallback<List<NimUserInfo>> callback) {
        final List<NimUserInfo> result = new ArrayList<>();
        for (String a : accounts) {
            if (LocalIm.get().isKnown(a)) {
                result.add(new Info(a));
            }
        }
        final boolean found = !result.isEmpty();
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onResult(found, result, found ? ResponseCode.RES_SUCCESS : ResponseCode.RES_ENONEXIST));
    }
}
