// Stand-in for the NetEase IM SDK: login and logout.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Succeeds for a non-empty account and token; the account's waiting messages then arrive. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
