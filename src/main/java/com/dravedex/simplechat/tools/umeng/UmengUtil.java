package com.dravedex.simplechat.tools.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmengUtil {

    /**
     * 自定义事件
     */
    public static void onCustomEvent(Context context, String eventId, Map<String, Object> params) {
        if (context == null || eventId == null) return;
        MobclickAgent.onEventObject(context, eventId, params);
    }
}
