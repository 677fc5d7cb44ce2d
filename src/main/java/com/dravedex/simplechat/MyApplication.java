package com.dravedex.simplechat;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dravedex.simplechat.advertise.TTAdManagerHolder;
import com.dravedex.simplechat.bean.area.AreaPickHelper;
import com.dravedex.simplechat.ui.chat.session.SessionHelper;
import com.dravedex.simplechat.widgets.QinFooter;
import com.dravedex.simplechat.widgets.QinHeader;
import com.dravedex.simplechat.widgets.chatutils.DemoCache;
import com.dravedex.simplechat.widgets.chatutils.config.preference.Preferences;
import com.dravedex.simplechat.wxapi.WXConstant;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.privirix.core.CoreLibrary;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: keeps its context for the code that has none, and starts the IM (logging the
 * saved IM account back in), push, ad and UMeng SDKs, the share platforms' keys, the area data and the refresh widgets'
 * defaults before the first screen.
 */
public class MyApplication extends Application {
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    private static MyApplication instance;
    private static VideoCacheServer videoCacheServer;

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new QinHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new QinFooter(context));
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static VideoCacheServer getVideoCacheSever() {
        if (videoCacheServer == null) {
            videoCacheServer = new VideoCacheServer();
        }
        return videoCacheServer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CoreLibrary.init(this);
        DemoCache.setContext(this);

        LoginInfo loginInfo = savedLoginInfo();
        NIMClient.init(this, loginInfo, new SDKOptions());
        NimUIKit.init(this);
        if (loginInfo != null) {
            NimUIKit.setAccount(loginInfo.getAccount());
        }
        SessionHelper.init();

        JPushInterface.init(this);
        TTAdManagerHolder.init(this);
        UMConfigure.init(this, UMENG_APP_KEY, "simplechat", UMConfigure.DEVICE_TYPE_PHONE, null);
        PlatformConfig.setWeixin(WXConstant.WX_APP_ID, WXConstant.APP_SECRET);

        AreaPickHelper.loadFromJSONFile(this);
    }

    /** The IM account saved at the last IM login, or null when there is none. */
    private LoginInfo savedLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        DemoCache.setAccount(account);
        return new LoginInfo(account, token);
    }

    /**
     * Where a video is read from: the video's own URL (the image loader keeps its own disk cache).
     */
    public static class VideoCacheServer {
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
