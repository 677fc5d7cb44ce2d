/*
 * Extends JPushMessageReceiver, but its onMessage override only delegates to the superclass, so
 * custom messages get the default handling.
 */
package com.dravedex.simplechat.jiguang;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JianYuJPushMessageReceiver extends JPushMessageReceiver {
    
    public JianYuJPushMessageReceiver() {
    
    }
    
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }
}
