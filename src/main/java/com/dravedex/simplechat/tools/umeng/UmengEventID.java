package com.dravedex.simplechat.tools.umeng;

public class UmengEventID {
    /**
     * 设备统计（自定义事件）
     */
    public static String DEVICE_STATISTICS = "device_statistics";
    /**
     * 分享新闻（自定义事件）
     */
    public static String SHARE_NEWS = "share_news";
}
