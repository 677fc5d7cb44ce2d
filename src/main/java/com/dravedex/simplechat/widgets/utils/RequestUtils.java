package com.dravedex.simplechat.widgets.utils;

import android.content.Context;

import com.dravedex.simplechat.widgets.upgrade.AppUpgradeDialog;

import org.privirix.core.widgets.AlertDialog2;

/**
 * Offers a newer app version: what changed, and a button that downloads it in the upgrade dialog.
 * A forced update can't be put off.
 */
public class RequestUtils {

    public static void requestUpdateInfo(Context context, String url, String content, boolean isForce) {
        new AlertDialog2.Builder(context)
                .setTitle("发现新版本")
                .setMessage(content)
                .setCancelable(!isForce)
                .setSingleButton(isForce)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", dialog -> {
                    dialog.dismiss();
                    AppUpgradeDialog upgradeDialog = new AppUpgradeDialog(context);
                    upgradeDialog.show();
                    upgradeDialog.startTask(url);
                })
                .show();
    }
}
