/*
 * Composes and submits a forum post made of text with either up to nine compressed pictures or one
 * video, optional topics, an optional reward toggle and an optional attached advertisement. The
 * screen stays in a loading state until the presenter returns the user's permission list, and
 * those permissions then gate the reward and promote actions. On submit, the chosen media files
 * are uploaded first, and the returned URLs are passed with the text and other choices to the
 * presenter's meansAdd. An advertisement chosen on other screens arrives as a SelectAdEvent
 * through EventBus, so the activity stays registered from init until it finishes.
 */
package com.dravedex.simplechat.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.ImageWrapper;
import com.dravedex.simplechat.events.SelectAdEvent;
import com.dravedex.simplechat.tools.InsertPromoteDialog;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.tools.VideoChooser;
import com.dravedex.simplechat.tools.recylcerview.GridSpacingItemDecoration;
import com.dravedex.simplechat.ui.forum.components.adapter.SelectedTopicAdapter;
import com.dravedex.simplechat.ui.forum.components.bean.MeansAdBean;
import com.dravedex.simplechat.ui.forum.components.bean.OperationPermissionResult;
import com.dravedex.simplechat.ui.forum.components.bean.TopicBean;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.dravedex.simplechat.ui.forum.components.presenter.ForumPostPresenter;
import com.dravedex.simplechat.ui.home.components.adapter.ForumPostPicAdapter;
import com.dravedex.simplechat.widgets.EmptyChecker;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.base.utils.ActivityStackManager;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.tools.TextHelper;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.DataStateLayout;

public class ForumPostActivity extends BaseMvpActivity<ForumContract.ForumPostView, ForumPostPresenter> implements ForumPostPicAdapter.OnAddPictureClickListener, ForumContract.ForumPostView, ForumPostPicAdapter.OnRemovePictureListener<ImageWrapper>, ChooseTopicActivity.OnTopicSelectedCallback {
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;
    @BindView(R.id.ivVideoThumbnail)
    ImageView ivVideoThumbnail;
    @BindView(R.id.ivChoosePicture)
    ImageView ivChoosePicture;
    @BindView(R.id.ivChooseVideo)
    ImageView ivChooseVideo;
    @BindView(R.id.rvTopics)
    RecyclerView rvTopics;
    @BindView(R.id.llPromoteContainer)
    LinearLayout llPromoteContainer;
    @BindView(R.id.ivEnableReward)
    ImageView ivEnableReward;
    @BindView(R.id.ivAdCover)
    ImageView ivAdCover;
    @BindView(R.id.tvAdTitle)
    TextView tvAdTitle;
    @BindView(R.id.tvAdPrice)
    TextView tvAdPrice;

    /**
     * Adapter over imageWrappers; the same list instance is mutated directly elsewhere, and the
     * adapter is then notified.
     */
    ForumPostPicAdapter<ImageWrapper> imageAdapter;
    List<ImageWrapper> imageWrappers;
    List<String> imageURLList = new ArrayList<>();
    /**
     * The single chosen video, or null. When it is non-null, submission uploads it as type 2 and
     * ignores any pictures.
     */
    private ImageWrapper videoWrapper;

    private SelectedTopicAdapter topicAdapter;
    private List<TopicBean> topics;
    private OperationPermissionResult permissionResult;
    /**
     * Only consulted by isLoadOk in edit mode, which isEditMode never reports, so it has no effect
     * at present.
     */
    private boolean isContentLoadOk = true;

    private String advertisementID; // 已选广告 ID
    private int advertisementType; // 已选广告类型

    private boolean isEnableReward; // 是否开启打赏

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForumPostActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, true);
        stateLayout.setOnTryAgainListener(this::initData);
        // The resolver lambda tells the adapter what to display for each item: the local file when
        // the wrapper holds one, otherwise its remote URL.
        imageAdapter = new ForumPostPicAdapter<>(this, imageWrappers = new ArrayList<>(), (wrapper) -> {
            if (wrapper.isFile()) {
                return wrapper.file;
            }
            return wrapper.url;
        });
        imageAdapter.setMax(9); // 最多九张图
        recyclerView.setAdapter(imageAdapter);
        // The three columns match the GridLayoutManager span below, with 6dp converted to pixels
        // for the current density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(6.0F), false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        imageAdapter.setOnAddPictureClickListener(this);
        imageAdapter.setOnRemovePictureListener(this);

        // Tapping any selected topic reopens the topic chooser rather than removing that topic;
        // the adapter shares the topics list with onTopicSelected.
        topicAdapter = new SelectedTopicAdapter(topics = new ArrayList<>()).setOnItemClickListener((position) -> chooseTopic());
        rvTopics.setAdapter(topicAdapter);
        rvTopics.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    @Override
    protected void initData() {
        // On the first call permissionResult is null, so loading shows; on a retry after an error
        // it shows again until onGetPermissionList switches to content.
        if (!isLoadOk()) {
            stateLayout.showLoadingLayout(); // 数据未加载完成时显示 loading
        }

        isEditMode();

        getPresenter().getPermissionList(); // 获取用户权限
    }

    @OnClick(R.id.tvPost)
    void tvPost() {
        String content = etContent.getText().toString().trim();
        // EmptyChecker is given the prompt text and, judging by the early return, reports true
        // when the trimmed content is empty.
        if (EmptyChecker.isEmpty(content, "请输入内容")) return;
        if (imageWrappers.isEmpty() && videoWrapper == null) {
            ToastHelper.show("请选择图片或视频");
            return;
        }

        // A video takes precedence: type 2 uploads only the video, and type 1 uploads every
        // picture file. Posting waits until the upload callback delivers the URLs.
        if (videoWrapper != null) {
            getPresenter().uploadFiles(Collections.singletonList(videoWrapper.file), MIMEConstant.Video, (urls) -> {
                post(content, urls, 2);
            });
        } else {
            getPresenter().uploadFiles(ArrayUtils.listToList(imageWrappers, (wrapper) -> wrapper.file), MIMEConstant.Image, (urls) -> {
                post(content, urls, 1);
            });
        }
    }

    /**
     * Forwards the current topics, reward flag and advertisement selection with the uploaded URLs.
     * The presenter reports success through onPosted.
     */
    private void post(String content, List<String> urls, int type) {
        getPresenter().meansAdd(content, urls, type, topics, isEnableReward, advertisementID, advertisementType);
    }

    @OnClick(R.id.flRemoveVideo)
    void flRemoveVideo() {
        videoWrapper = null;
        updateMediaVisibility();
    }

    @OnClick(R.id.ivChoosePicture)
    void ivChoosePicture() {
        onAddPictureClick();
    }

    @OnClick(R.id.ivChooseVideo)
    void ivChooseVideo() {
        VideoChooser.chooseVideo(this, (file -> {
            videoWrapper = new ImageWrapper(file);
            updateMediaVisibility();
            Glide.with(getContext()).load(file).into(ivVideoThumbnail);
        }));
    }

    @OnClick(R.id.flChooseTopic)
    void chooseTopic() {
        ChooseTopicActivity.start(this, topics, this);
    }

    @Override
    protected ForumPostPresenter createPresenter() {
        return new ForumPostPresenter();
    }

    @OnClick(R.id.ivPromoteClose)
    void ivPromoteClose() {
        // Only the ID is cleared; advertisementType keeps its last value, and a null ID is what
        // gets posted when no ad is attached.
        advertisementID = null; // 清除已选中的广告 ID
        llPromoteContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvPromote)
    void tvPromote() {
        // permissionResult is read directly, so this relies on onGetPermissionList having
        // delivered a result first. Without permission, the condition screen opens with code 2;
        // the reward path uses 1.
        if (!permissionResult.isAdvertisementAllowed()) {
            RewardApplyConditionActivity.start(this, 2);
            return;
        }
        new InsertPromoteDialog.Builder(this).setCallback((isConfirmed, dialog, which) -> {
            if (isConfirmed) {
                dialog.dismiss();
                // `which` is the option index from InsertPromoteDialog. Either screen leads back
                // here through a SelectAdEvent.
                if (which == 0) {
                    // 插入已启动商品
                    InsertGoodsActivity.start(getContext());
                } else {
                    // 新建广告
                    InsertAdvertisementActivity.start(getContext());
                }
            }
        }).show();
    }

    @OnClick(R.id.llRewardContainer)
    void llRewardContainer() {
        // The flag flips only with reward permission, and the icon is swapped to match it, so the
        // stored state and the image stay in step.
        if (!permissionResult.isRewardAllowed()) {
            RewardApplyConditionActivity.start(this, 1);
            return;
        }
        isEnableReward = !isEnableReward;
        ivEnableReward.setImageResource(isEnableReward ? R.mipmap.ic_enable_reward : R.mipmap.ic_disable_reward);
    }

    @Override
    public void onAddPictureClick() {
        // Asks only for the slots still free under the limit of nine: with 4 pictures already
        // chosen, at most 5 more can be picked.
        PicChooser.selectPicturesWithCompress(this, 9 - imageWrappers.size(), new PicChooser.CompressCallback() {
            @Override
            public void beforeCompress() {
                showLoading("压缩图片中");
            }

            @Override
            public void error() {
                hideLoading();
                ToastHelper.show("压缩图片出错");
            }

            @Override
            public void result(List<File> files) {
                hideLoading();
                // The compressed files are appended to the list the adapter already shares, so the
                // visibility update and the notify make them appear.
                imageWrappers.addAll(ArrayUtils.listToList(files, ImageWrapper::new));
                updateMediaVisibility();
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRemovePicture(ImageWrapper item) {
        // The adapter has already dropped the item; this only re-evaluates which choosers show, so
        // removing the last picture brings the video chooser back.
        updateMediaVisibility();
    }

    /**
     * Everything is hidden first, and then one of three states is shown. With a video: its preview
     * plus the video chooser. With pictures: the grid plus the picture chooser. With neither: both
     * choosers. This keeps pictures and video from being mixed.
     */
    void updateMediaVisibility() {
        flVideoContainer.setVisibility(View.GONE);
        ivChooseVideo.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        ivChoosePicture.setVisibility(View.GONE);
        if (videoWrapper != null) {
            flVideoContainer.setVisibility(View.VISIBLE);
            ivChooseVideo.setVisibility(View.VISIBLE);
        } else if (imageWrappers.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            ivChoosePicture.setVisibility(View.VISIBLE);
        } else {
            ivChooseVideo.setVisibility(View.VISIBLE);
            ivChoosePicture.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTopicSelected(List<TopicBean> topics) {
        // The contents are copied into the existing list rather than replacing the reference,
        // because topicAdapter holds that same instance.
        this.topics.clear();
        this.topics.addAll(topics);
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPermissionList(OperationPermissionResult result) {
        permissionResult = result;
        // This is the only place the loading or error layout gives way to the content.
        stateLayout.showContentLayout();
    }

    @Override
    public void onPosted() {
        finish();
    }

    /**
     * isEditMode always returns false, so in effect loading counts as done once the permission
     * list has arrived.
     */
    private boolean isLoadOk() {
        if (isEditMode()) {
            // 只有当内容和权限都取到数据的时候才不加载，其他情况都加载
            return isContentLoadOk && permissionResult != null;
        } else {
            return permissionResult != null;
        }
    }

    private boolean isEditMode() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering only when finishing pairs with the registration in init, so the activity
        // can still receive an ad selection while paused under the ad screens.
        if (isFinishing()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onNoNetwork() {
        // A network failure replaces the screen with the retry layout only before permissions
        // load; afterwards the visible content is left as it is.
        if (!isLoadOk()) {
            stateLayout.showErrorLayout();
        }
    }

    @Override
    public void onTimeout() {
        if (!isLoadOk()) {
            stateLayout.showErrorLayout();
        }
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_forum_post;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAdEvent(SelectAdEvent event) {
        // The selection is made on screens stacked above this one, so they are closed first to
        // return the user here.
        ActivityStackManager.closeActivitiesFromStackTopUntilTheClass(ForumPostActivity.class); // 关闭栈顶到本页面之间的页面

        MeansAdBean adBean = event.adBean;
        advertisementID = adBean.ad_id;
        advertisementType = adBean.ad_type;
        llPromoteContainer.setVisibility(View.VISIBLE);
        tvAdTitle.setText(adBean.name);
        Glide.with(this).load(adBean.image).into(ivAdCover);
        // A blank or whitespace-only price shows nothing. Otherwise the yuan sign is prefixed, so
        // "25" becomes "￥25".
        tvAdPrice.setText(TextHelper.isEmptyAfterTrim(adBean.price) ? "" : "￥" + adBean.price);
    }
}
