/*
 * Holds the WeChat app id and secret; the id is passed to WXAPIFactory when the pay result
 * activity is created.
 */
package com.dravedex.simplechat.wxapi;

public class WXConstant {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";
}
