// Stand-in for UMeng share (com.umeng.socialize): no share or sign-in service here.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
