/*
 * Signs the user out of chat by clearing UI kit state, cached data and the saved IM account,
 * logging out of the SDK auth service, and then posting a logout event on EventBus for
 * subscribers.
 */
package com.dravedex.simplechat.ui.chat.util;

import com.dravedex.simplechat.ui.chat.event.EventConfig;
import com.dravedex.simplechat.widgets.chatutils.DemoCache;
import com.dravedex.simplechat.widgets.chatutils.config.preference.Preferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.greenrobot.eventbus.EventBus;

public class LogoutHelper {

    public static void logout() {
        // 清理缓存&注销监听&清除状态
        NimUIKit.logout();
        DemoCache.clear();
        Preferences.removeImAccount();
        NIMClient.getService(AuthService.class).logout();
        EventBus.getDefault().post(EventConfig.LOGINIMOUT);

    }
}
