/*
 * An activity whose behavior comes entirely from Umeng's WXCallbackActivity; it adds nothing of
 * its own.
 */
package com.dravedex.simplechat.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
