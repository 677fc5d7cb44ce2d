// Stand-in for the NetEase IM UIKit: turning a voice message into text needs a speech service, which isn't here: it says so.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class VoiceTrans {
    private final Activity activity;

    public VoiceTrans(Activity activity) {
        this.activity = activity;
    }

    public void voiceToText(IMMessage message) {
        ToastHelper.showToast(activity, "语音转文字不可用");
    }
}
