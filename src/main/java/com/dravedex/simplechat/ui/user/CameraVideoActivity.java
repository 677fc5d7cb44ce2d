/*
 * Runs a portrait camera screen that takes photos or records video through JCameraView. Callers
 * enter through start, which stores the callback in a static field shared with the running
 * instance. A recorded video goes to that callback as a File, while a photo is saved and returned
 * as an activity result with a path extra. The camera view resumes and pauses with the activity.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.DeviceUtil;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.VideoChooser;

import java.io.File;

import org.privirix.core.base.BaseActivity;
import org.privirix.core.tools.ToastHelper;

public class CameraVideoActivity extends BaseActivity {

    /**
     * Static because start has no instance to hand it to; set in start and cleared in onPause once
     * the activity is finishing.
     */
    private static VideoChooser.VideoCallback videoCallback;
    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_camera_video;
    }

    @Override
    protected void init() {
        //设置手机竖屏录制
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The callback is stored before the activity launches, so it is in place when recordSuccess
     * fires; a later start replaces it.
     */
    public static void start(Context context, VideoChooser.VideoCallback callback) {
        videoCallback = callback;
        context.startActivity(new Intent(context, CameraVideoActivity.class));
    }

    @Override
    protected void initView() {
        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");

        //设置只能录像或只能拍照或两种都可以（默认两种都可以）
        jCameraView.setFeatures(258);
        jCameraView.setTip("长按录制视频");
        //设置视频质量
        jCameraView.setMediaQuality(1600000);

        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("CJT", "camera error");
                Intent intent = new Intent();
                // On a camera error the screen closes with result code 103 and an empty intent.
                setResult(103, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                ToastHelper.show("给点录音权限可以?");
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path = FileUtil.saveBitmap("JCamera", bitmap);
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(101, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                if (videoCallback != null) {
                    videoCallback.onGetVideo(new File(url));
                }
                finish();
            }
        });

        //左边按钮点击事件
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                CameraVideoActivity.this.finish();
            }
        });

        //右边按钮点击事件
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                ToastHelper.show("Right");
            }
        });

        Log.i("CJT", DeviceUtil.getDeviceModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is requested again on every focus gain, not only once.
        if (hasFocus) {
            requestImmersiveMode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
        // Only a finishing activity drops the static callback; a plain pause keeps it so a
        // recording after resume can still be delivered.
        if (isFinishing()) {
            videoCallback = null;
        }
    }
}
