/*
 * Maps an ad type code from a post to what a tap on it does and to the label of its button. Goods
 * open a details screen, app downloads go to the system viewer for the url, and forms and links
 * open the in-app web view.
 */
package com.dravedex.simplechat.ui.home.components.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dravedex.simplechat.tools.GeneralWebViewActivity;
import com.dravedex.simplechat.ui.home.home3.GoodsDetailsActivity;

import org.privirix.core.tools.ToastHelper;

public class ForumMeansUtils {

    public static final int AD_TYPE_NONE = 0;
    public static final int AD_TYPE_GOODS = 1;
    public static final int AD_TYPE_APP_DOWNLOAD = 2;
    public static final int AD_TYPE_FORM = 3;
    public static final int AD_TYPE_LINK = 4;

    /**
     * Indexed directly by ad type code, so entry 0 belongs to AD_TYPE_NONE and is empty, and
     * entries 3 and 4 hold the same text.
     */
    private static final String[] btnTexts = {"", "立即购买", "立即下载", "打开链接", "打开链接"};

    // 点击广告
    public static void handleADClickEvent(Context context, int adType, String mid, String adId, String productId, String url) {
        // AD_TYPE_NONE and any unlisted code match no case, so the tap does nothing.
        switch (adType) {
            case AD_TYPE_GOODS: // 商品
                GoodsDetailsActivity.start(context, mid, adId, productId);
                break;
            case AD_TYPE_APP_DOWNLOAD: // APP下载
                // startActivity throws when no app can handle the url, and the exception text is
                // toasted instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    ToastHelper.show(e.toString());
                }
                break;
            case AD_TYPE_FORM: // 获取表单
            case AD_TYPE_LINK: // 打开链接
                GeneralWebViewActivity.start(context, url);
                break;
        }
    }

    public static String getADButtonText(int adType) {
        try {
            // An out-of-range code such as 5 or -1 throws ArrayIndexOutOfBoundsException, which is
            // caught and turned into an empty label.
            return btnTexts[adType];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
