/*
 * Requests runtime permissions through AndPermission, then shows a bottom menu that either records
 * a video or picks one from the gallery, passing the caller's callback to the chosen screen. The
 * deprecated path instead launches the system camera with startActivityForResult, writing into an
 * app-specific Movies file; the caller matches the result with isOK(). Permission results arrive
 * asynchronously, so every public method returns before the user acts. MultiVideoCallback extends
 * VideoCallback, so a multi-file callback goes through the same start methods.
 */
package com.dravedex.simplechat.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import com.dravedex.simplechat.ui.user.CameraVideoActivity;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.privirix.core.tools.LogHelper;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.bottomdialog.BottomMenuDialog;
import org.privirix.core.widgets.bottomdialog.MenuBean;

public class VideoChooser {

    /**
     * Shared by captureVideo and isOK; the two must agree for the result check to pass.
     */
    @Deprecated
    private static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 0x1211;

    @Deprecated
    public static File captureVideo(Activity context) {
        // The name comes from the current time. The File is returned before permission is granted
        // or anything is recorded, so it may never be written if permission is denied.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "post" + System.currentTimeMillis() + ".mp4");

        // The granted lambda runs later, after the permission dialog, not before the return below.
        AndPermission.with(context)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onGranted(permissions -> {

                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUri(context, file)); //保存录像到指定的文件中
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); //允许访问的权限：可写
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0); // 0低 1高
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15); // 上限15s
                    // 1024 * 1024 * 5L = 5,242,880 bytes. The L suffix keeps the product a long,
                    // which the extra is stored as.
                    intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, (1024 * 1024 * 5L));//长度限制5m
                    context.startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
                })
                .onDenied(permissions -> ToastHelper.show("权限授予失败！"))
                .start();

        // Logged whether or not permission is later granted.
        LogHelper.e(file.getAbsolutePath());

        return file;
    }

    public static void chooseVideo(Context context, VideoCallback videoCallback) {

        AndPermission.with(context)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> {
                    // Four permissions are requested; the menu appears only if all four come back
                    // in the granted list. With fewer, this branch shows nothing.
                    if (permissions.size() == 4) {
                        new BottomMenuDialog.Builder<String>(context)
                                .setDataList(Arrays.asList("录制", "从相册选择"), MenuBean::new)
                                .setOnItemClickListener((data, pos) -> {
                                    // Position 0 is the first entry (record); any other position
                                    // opens gallery selection.
                                    if (pos == 0) {
                                        CameraVideoActivity.start(context, videoCallback);
                                    } else {
                                        ChooseVideoActivity.start(context, videoCallback);
                                    }
                                }).show();
                    }
                })
                .onDenied(permissions -> ToastHelper.show("权限授予失败,请到设置-权限管理中开启！"))
                .start();
    }

    /**
     * Same flow as chooseVideo, but it carries a MultiVideoCallback, which is also a
     * VideoCallback.
     */
    public static void chooseMultiVideos(Context context, MultiVideoCallback callback) {

        AndPermission.with(context)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> {
                    if (permissions.size() == 4) {
                        new BottomMenuDialog.Builder<String>(context)
                                .setDataList(Arrays.asList("录制", "从相册选择"), MenuBean::new)
                                .setOnItemClickListener((data, pos) -> {
                                    if (pos == 0) {
                                        CameraVideoActivity.start(context, callback);
                                    } else {
                                        ChooseVideoActivity.start(context, callback);
                                    }
                                }).show();
                    }
                })
                .onDenied(permissions -> ToastHelper.show("权限授予失败,请到设置-权限管理中开启！"))
                .start();
    }

    public interface VideoCallback {
        void onGetVideo(File video);
    }

    /**
     * Implementers must provide both the single-file overload it inherits and the list overload.
     */
    public interface MultiVideoCallback extends VideoCallback {
        void onGetVideo(List<File> video);
    }

    /**
     * True only for RESULT_OK with the capture request code. For example, a cancelled recording
     * returns RESULT_CANCELED and gives false.
     */
    @Deprecated
    public static boolean isOK(int resultCode, int requestCode) {
        return resultCode == Activity.RESULT_OK && requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE;
    }
}
