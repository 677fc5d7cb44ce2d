/*
 * Shows a non-cancelable dialog that downloads an update package through ApkDownloadTask and
 * mirrors each progress value in both its ProgressView and a low-importance notification.
 * startTask creates the notification channel and then starts the task. The task's callbacks update
 * the view, clear the notification when the download ends, and close the dialog with a toast when
 * no file came back. On success the dialog stays open and shows the saved file's path as a toast.
 */
package com.dravedex.simplechat.widgets.upgrade;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.dravedex.simplechat.R;

import java.io.File;

import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.ProgressView;

public class AppUpgradeDialog extends Dialog {

    private ProgressView progressView;
    private NotificationManager manager;

    public AppUpgradeDialog(Context context) {
        super(context, R.style.CustomDialog_BottomIn);
        View inflate = View.inflate(context, R.layout.dialog_app_upgrade, null);
        // Kept so the progress callback can update it later on the main thread.
        progressView = (ProgressView) inflate.findViewById(R.id.progress);

        setContentView(inflate);
        // Back presses and outside taps don't close the dialog; here only a failed download
        // dismisses it.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 270 dp, converted to pixels by DimensionHelper.
        getWindow().getAttributes().width = DimensionHelper.dip2px(270f);
    }

    public void startTask(String url) {
        manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating the channel on every call does no harm, because an existing id is kept and at
        // most its name is updated. IMPORTANCE_MIN keeps the progress notification silent.
        NotificationChannel notificationChannel = new NotificationChannel("channel01", "下载通知", NotificationManager.IMPORTANCE_MIN);
        //配置Notificationchannel
        notificationChannel.enableVibration(false); //设置为不震动

        //关闭提示灯
        notificationChannel.enableLights(false);

        //添加渠道
        manager.createNotificationChannel(notificationChannel);

        // The task reports on the main thread, so its callbacks can touch the view and the dialog
        // directly.
        new ApkDownloadTask()
                .setCallback(new ApkDownloadTask.Callback() {

                    @Override
                    public void onProgress(int progress) {
                        // A fresh notification is built for each progress value. Reusing id 333
                        // replaces the previous one instead of stacking them, and the maximum of
                        // 100 matches the task's percent scale.
                        Notification notification = new NotificationCompat.Builder(getContext(), "channel01")
                                .setProgress(100, progress, false)
                                .setContentTitle("下载新版本")
                                .setAutoCancel(false)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .build();

                        manager.notify(333, notification);

                        progressView.setProgress(progress, true);
                    }

                    @Override
                    public void onFinish(File apkFile) {
                        // Removes the progress notification by the same id 333 whether or not a
                        // file came back.
                        manager.cancel(333);
                        // apkFile is null after a failed download (an error or a refused request),
                        // which closes the dialog so that the app can be used again.
                        if (apkFile == null) {
                            dismiss();
                            ToastHelper.show("下载失败");
                            return;
                        }
                        // On success the dialog stays open and only the saved path is shown.
                        ToastHelper.show(apkFile.toString());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // onFinish(null) follows every error and closes the dialog.
                    }
                })
                // The package is kept in the app's own files, where other apps can't replace it.
                .execute(url, getContext().getFilesDir().getPath());


    }
}
