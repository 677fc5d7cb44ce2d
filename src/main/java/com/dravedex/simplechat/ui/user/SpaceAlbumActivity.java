/*
 * Shows the entry screen of a user's space album: two square thumbnails, one for the personal
 * photo and one for the personal video, each opening a detail screen for the same user. init
 * registers with EventBus, picks the user id, and asks the presenter for that user's info. The
 * presenter answers through ResponseUserInfo, which loads both thumbnails. A REFRESHPERSONVIDEO
 * event, such as the one SpaceImageActivity posts after an upload or a delete, repeats the same
 * request so the thumbnails follow changes. onDestroy undoes the registration.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.chat.event.EventConfig;
import com.dravedex.simplechat.ui.user.person.bean.HomePagerUserInfo;
import com.dravedex.simplechat.ui.user.person.contract.SpaceAlbumContract;
import com.dravedex.simplechat.ui.user.person.presenter.SpaceAlbumPresenter;
import com.dravedex.simplechat.widgets.SquareImageView;
import com.dravedex.simplechat.widgets.chatutils.config.preference.Preferences;
import com.dravedex.simplechat.widgets.utils.ImageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.base.mvp.BaseMvpActivity;

public class SpaceAlbumActivity extends BaseMvpActivity<SpaceAlbumContract.SpaceAlbumView, SpaceAlbumPresenter> implements SpaceAlbumContract.SpaceAlbumView {
    @BindView(R.id.video_state_tv)
    TextView video_state_tv;
    @BindView(R.id.pic_state_tv)
    TextView pic_state_tv;
    @BindView(R.id.album_img)
    SquareImageView album_img;
    @BindView(R.id.video_img)
    SquareImageView video_img;
    /**
     * Whose album is shown; set once in init and reused for the first request, every refresh and
     * both detail screens.
     */
    private String userId;
    private String videoUrl = "";

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        super.init();
        // Registering before the first request means a refresh posted while this screen is alive
        // is not missed; the unregister in onDestroy must stay paired with this call, or EventBus
        // keeps holding the finished activity.
        EventBus.getDefault().register(this);
        // A "userId" extra selects another user's album; without it the screen falls back to the
        // signed-in account stored in Preferences.
        if (getIntent().getStringExtra("userId") != null) {
            userId = getIntent().getStringExtra("userId");
        } else {
            userId = Preferences.getUserAccount();
        }
        // The reply comes back through ResponseUserInfo, which fills both thumbnails.
        getPresenter().getUserInfo(userId);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected SpaceAlbumPresenter createPresenter() {
        return new SpaceAlbumPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_space_album;
    }

    /**
     * Both rows pass the same userId on, so the photo and video screens show the user whose album
     * this is.
     */
    @OnClick({R.id.video_ll, R.id.pic_ll})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pic_ll:
                startActivity(new Intent(SpaceAlbumActivity.this, SpaceImageActivity.class).putExtra("userId", userId).putExtra("type", getIntent().getStringExtra("userId")));
                break;
            case R.id.video_ll:
                startActivity(new Intent(SpaceAlbumActivity.this, SpaceVideoActivity.class).putExtra("userId", userId).putExtra("type", getIntent().getStringExtra("userId")));
                break;
        }
    }


    @Override
    public void ResponseUserInfo(HomePagerUserInfo info) {
        // The photo and the video use separate ImageUtil loaders, both with the application
        // context; the video url is also kept in videoUrl.
        ImageUtil.loadImageMemoryAlbum(MyApplication.getContext(), info.getPersonal_photo(), album_img);
        ImageUtil.loadImageMemoryVideo(MyApplication.getContext(), info.getPersonal_video(), video_img);
        videoUrl = info.getPersonal_video();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the refresh request starts from the UI thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {

        // Only REFRESHPERSONVIDEO causes work; every other EventConfig value falls through and is
        // ignored.
        switch (eventConfig) {

            case REFRESHPERSONVIDEO:
                getPresenter().getUserInfo(userId);
                break;
        }

    }


}
