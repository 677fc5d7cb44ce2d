package com.dravedex.simplechat.jiguang;

import android.content.Context;

import com.dravedex.simplechat.MyApplication;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's calls into JPush: the user id as the push alias, and pushes stopped on logout and
 * resumed on login.
 */
public class JPushManager {
    private static final JPushManager INSTANCE = new JPushManager();
    private int sequence;

    private JPushManager() {
    }

    public static JPushManager getInstance() {
        return INSTANCE;
    }

    public void setAlias(Context context, String alias) {
        JPushInterface.setAlias(context, ++sequence, alias);
    }

    public void resumePush() {
        JPushInterface.resumePush(MyApplication.getContext());
    }

    public void stopJPush() {
        JPushInterface.stopPush(MyApplication.getContext());
    }
}
