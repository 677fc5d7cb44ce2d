/*
 * Shows a bottom-anchored dialog for choosing a video, showing a cover image from the original
 * video or the newly chosen file. ButterKnife binds the cover image and click handlers on first
 * init, which also loads the original cover through the application's video cache proxy URL.
 * Picking a video stores the file in videoFile; confirming closes the dialog when an original
 * exists and nothing new was picked, and otherwise requires a picked file before passing it to the
 * VideoCallBack.
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.VideoChooser;

import java.io.File;

import org.privirix.core.tools.TextHelper;
import org.privirix.core.tools.ToastHelper;

public class EditVideoView {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    private VideoCallBack videoCallBack;
    /**
     * Set only by the chooser and never cleared, so a file picked before a dismiss is still
     * present on the next show.
     */
    private File videoFile;
    private String originalVideo;

    public void setVideoCallBack(VideoCallBack videoCallBack) {
        this.videoCallBack = videoCallBack;
    }

    public EditVideoView(Context mContext) {
        this.mContext = mContext;

    }

    private void init() {
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.edit_video_view_layout, null);
            ButterKnife.bind(this, mView);
            mDialog.setContentView(mView);
            // The original cover is loaded only here, on first init; setOriginalVideo must
            // therefore be called before the first show or dismiss, and a blank value leaves the
            // image empty.
            if (!TextHelper.isEmptyAfterTrim(originalVideo)) {
                Glide.with(mContext).load(MyApplication.getVideoCacheSever().getProxyUrl(originalVideo)).into(ivCover);
            }
            mView.findViewById(R.id.cance_img).setOnClickListener(view -> dismiss());
        }
    }

    @OnClick(R.id.ivConfirm)
    void ivConfirm() {
        // Three cases: original present and no pick closes the dialog; no original and no pick
        // shows a toast; any pick goes to the callback, even when an original exists.
        if (!TextHelper.isEmptyAfterTrim(originalVideo) && videoFile == null) {
            dismiss();
            return;
        }
        if (videoFile == null) {
            ToastHelper.show("请选择视频");
            return;
        }
        if (videoCallBack != null) {
            // The dialog is passed along and not dismissed here, so the callback decides when it
            // closes.
            videoCallBack.onCallback(mDialog, videoFile);
        }
    }

    @OnClick(R.id.play_video_rela)
    void play_video_rela() {
        // The chooser result replaces videoFile and shows a cover loaded by Glide from the chosen
        // file.
        VideoChooser.chooseVideo(mContext, new VideoChooser.VideoCallback() {
            @Override
            public void onGetVideo(File file) {
                videoFile = file;
                Glide.with(mContext).load(videoFile).into(ivCover);
            }
        });
    }

    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
            window.setWindowAnimations(R.style.BottomInAnimation);  //添加动画
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        init();
        mDialog.dismiss();
    }

    public void setOriginalVideo(String originalVideo) {
        this.originalVideo = originalVideo;
    }

    public interface VideoCallBack {
        void onCallback(Dialog dialog, File videoFile);
    }
}
