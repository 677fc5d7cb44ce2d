/*
 * Plays a single video from a URL passed in the launching Intent, using a GSY-based player
 * configured without the fullscreen button. start puts "mid" and "url" extras, and init reads them
 * back before initData builds the player and starts playback. The activity's resume, pause and
 * destroy are forwarded to whichever player instance is currently active.
 */
package com.dravedex.simplechat.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.user.video.LandLayoutVideo;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.privirix.core.base.BaseActivity;

public class ForumVideoPlayActivity extends BaseActivity {
    @BindView(R.id.video_play)
    LandLayoutVideo video_play;

    private String mid;
    private String url;
    private long startTime;

    /**
     * 带参数的跳转
     */
    public static void start(Context context, String mid, String url) {
        // The extra keys must match the ones read back in init.
        Intent intent = new Intent(context, ForumVideoPlayActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        this.mid = getIntent().getStringExtra("mid");
        this.url = getIntent().getStringExtra("url");

        startTime = System.currentTimeMillis();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setVideo();
    }

    private void setVideo() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail view is passed to the player below as its cover image, and the application
        // context is used for loading it.
        ImageUtil.loadFuzzyVideoImageMemory(MyApplication.getContext(), url, imageView);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // With the fullscreen button hidden, the back button is wired to close the activity.
        video_play.getFullscreenButton().setVisibility(View.GONE);

        video_play.getBackButton().setOnClickListener(v -> onBackPressed());
        gsyVideoOption.setThumbImageView(imageView).setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url).setCacheWithPlay(false).setVideoTitle("").build(video_play);

        // Playback starts only after build has applied the options and the URL to video_play.
        video_play.startPlayLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call goes through getCurPlay, so if a full-window player exists it is
        // paused, resumed or released instead of the inline one.
        getCurPlay().onVideoResume(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getCurPlay().onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getCurPlay().release();
    }

    /**
     * Returns the full-window player when one is attached; otherwise returns the inline video_play
     * view.
     */
    private GSYVideoPlayer getCurPlay() {
        if (video_play.getFullWindowPlayer() != null) {
            return video_play.getFullWindowPlayer();
        }
        return video_play;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_forum_video_play;

    }
}
