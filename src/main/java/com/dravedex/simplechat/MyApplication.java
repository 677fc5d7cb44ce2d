package com.dravedex.simplechat;

import android.app.Application;
import android.content.Context;

import com.dravedex.simplechat.bean.area.AreaPickHelper;
import com.dravedex.simplechat.widgets.chatutils.DemoCache;

/**
 * The application: keeps its context for the code that has none, and starts the IM, push, ad and
 * share SDKs, the area data and the refresh widgets' defaults before the first screen.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static VideoCacheServer videoCacheServer;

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
        DemoCache.setContext(this);
        AreaPickHelper.loadFromJSONFile(this);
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
