// Stand-in for the NetEase IM SDK: the options given at init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
}
