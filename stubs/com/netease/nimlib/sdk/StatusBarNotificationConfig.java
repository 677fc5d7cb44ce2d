// Stand-in for the NetEase IM SDK: the status-bar notification settings (nothing is shown here).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;

    public boolean vibrate = true;
}
