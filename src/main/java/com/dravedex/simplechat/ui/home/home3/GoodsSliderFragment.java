/*
 * Shows one slider entry, an image or a video, as a page in the item details pager. The entry
 * travels in the fragment arguments from newInstance and is read back in init; initView picks the
 * visible frame and sets up the video player, while the image loads only in lazyLoadData. Video is
 * paused when the page becomes invisible or when the host calls notifyPauseVideo, acting on the
 * full-window player if one exists.
 */
package com.dravedex.simplechat.ui.home.home3;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.home.components.bean.goods.ShopGoodsSliderBean;
import com.dravedex.simplechat.ui.user.video.LandLayoutVideo;
import com.dravedex.simplechat.widgets.DrawablePlaceHolder;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.privirix.core.base.LazyLoadFragment;

public class GoodsSliderFragment extends LazyLoadFragment {
    /**
     * Null until init reads it from the arguments.
     */
    private ShopGoodsSliderBean slider;
    @BindView(R.id.ivCover)
    ImageView ivCover;

    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;

    @BindView(R.id.video_play)
    LandLayoutVideo video_play;

    public static GoodsSliderFragment newInstance(ShopGoodsSliderBean sliderBean) {
        GoodsSliderFragment fragment = new GoodsSliderFragment();
        Bundle bundle = new Bundle();
        // Stored as a serializable argument so it survives the system re-creating the fragment.
        bundle.putSerializable("slider", sliderBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_goods_slider;
    }

    @Override
    protected void init() {
        slider = (ShopGoodsSliderBean) getArguments().getSerializable("slider");
    }

    @Override
    protected void initView() {
        // Any entry that is not an image is treated as a video.
        if (slider.isImage()) {
            ivCover.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
        } else {
            ivCover.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            setVideo(slider.url);
        }
    }

    /**
     * The thumbnail is a blurred frame loaded from the video URL into a new ImageView; back and
     * fullscreen buttons are hidden, and the video is not cached while it plays.
     */
    private void setVideo(String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtil.loadFuzzyVideoImageMemory(MyApplication.getContext(), url, imageView);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        video_play.getBackButton().setVisibility(View.GONE);
        video_play.getFullscreenButton().setVisibility(View.GONE);
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url).setCacheWithPlay(false)
                .setVideoTitle("")
                .build(video_play);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Only hiding is handled: video is paused when the page leaves view and is not resumed
        // when it returns.
        if (!isVisibleToUser) {
            if (video_play != null) {
                getCurPlay().onVideoPause();
            }
        }
    }

    /**
     * Returns the full-window player while one exists, otherwise the inline one.
     */
    private GSYVideoPlayer getCurPlay() {
        if (video_play.getFullWindowPlayer() != null) {
            return video_play.getFullWindowPlayer();
        }
        return video_play;
    }

    @Override
    protected void lazyLoadData() {
        // Only image entries load here, with a random placeholder drawable shown until Glide
        // finishes.
        if (slider.isImage()) {
            Glide.with(getContext())
                    .load(slider.url)
                    .placeholder(DrawablePlaceHolder.random())
                    .into(ivCover);
        }
    }

    public void notifyPauseVideo() {
        // The null checks let the host call this before views are bound or after they are cleared;
        // playback is paused only when actually playing.
        if (null != slider
                && slider.isVideo()
                && video_play != null
                && getCurPlay().isInPlayingState()) {
            getCurPlay().onVideoPause();
        }
    }
}
