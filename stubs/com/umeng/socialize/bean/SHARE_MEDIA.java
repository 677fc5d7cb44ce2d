// Stand-in for UMeng share (com.umeng.socialize): no share or sign-in service here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
