// Stand-in for the NetEase AVChatKit: audio/video calls need a device and the call service, which aren't here: a call opens the call screen, which ends it.
package com.netease.nim.avchatkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.constant.AVChatExtras;

public class AVChatKit {
    /** callType is AVChatType's value; source says where the call was started. */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        Intent intent = new Intent(context, AVChatActivity.class)
                .putExtra(AVChatExtras.EXTRA_ACCOUNT, account)
                .putExtra(AVChatExtras.EXTRA_DISPLAY_NAME, displayName)
                .putExtra(AVChatExtras.EXTRA_CALL_TYPE, callType)
                .putExtra(AVChatExtras.EXTRA_SOURCE, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
