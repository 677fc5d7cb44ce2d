// Stand-in for the NetEase IM UIKit: playing voice messages (a device: nothing plays; the earpiece mode is kept).
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;

public class MessageAudioControl {
    private static MessageAudioControl instance;
    private boolean earPhoneMode;
    private boolean playing;

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl();
        }
        return instance;
    }

    public void setEarPhoneModeEnable(boolean on) {
        earPhoneMode = on;
    }

    public boolean isEarPhoneModeEnable() {
        return earPhoneMode;
    }

    public boolean isPlayingAudio() {
        return playing;
    }

    public void stopAudio() {
        playing = false;
    }
}
