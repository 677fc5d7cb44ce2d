// Stand-in for the NetEase IM SDK: third-party push (none is used here).
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public interface MixPushService {
    boolean isFCMIntent(Intent intent);
}
