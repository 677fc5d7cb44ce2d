/*
 * Lets the user compose a forum post from a title, a body written in a WebView-based HTML editor,
 * one or more topics, an optional reward flag and an optional attached promotion. The permission
 * list is loaded first through the presenter, and the reward and promotion buttons check it before
 * acting. A promotion arrives as an EventBus SelectAdEvent, so the activity registers in init and
 * unregisters when finishing or destroyed. Posting checks topics, title and body in that order,
 * then hands everything to the presenter, whose onPosted callback closes the screen.
 */
package com.dravedex.simplechat.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.events.SelectAdEvent;
import com.dravedex.simplechat.tools.AndroidBug5497Workaround;
import com.dravedex.simplechat.tools.ImageCacheUtil;
import com.dravedex.simplechat.tools.InsertPromoteDialog;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.ui.forum.components.adapter.SelectedTopicAdapter;
import com.dravedex.simplechat.ui.forum.components.bean.MeansAdBean;
import com.dravedex.simplechat.ui.forum.components.bean.OperationPermissionResult;
import com.dravedex.simplechat.ui.forum.components.bean.TopicBean;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.dravedex.simplechat.ui.forum.components.presenter.ArticlePostPresenter;
import com.dravedex.simplechat.ui.forum.components.utils.HTMLEditorInterface;
import com.dravedex.simplechat.widgets.EmptyChecker;
import com.dravedex.simplechat.widgets.interfaces.UploadFilesCallback;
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
import org.privirix.core.tools.TextHelper;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.DataStateLayout;

/**
 * 帖子编辑界面
 */
public class ArticlePostActivity extends BaseMvpActivity<ForumContract.ArticlePostView, ArticlePostPresenter> implements ForumContract.ArticlePostView, ChooseTopicActivity.OnTopicSelectedCallback {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.webView)
    WebView webView;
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
    @BindView(R.id.rvTopics)
    RecyclerView rvTopics;

    /**
     * Wraps the WebView as the rich-text editor; it is created in initView and used to read the
     * body, insert uploaded images and release the WebView in onDestroy.
     */
    HTMLEditorInterface editorInterface;

    /**
     * 是否已启用打赏
     */
    private boolean isEnableReward;
    /**
     * Set from a SelectAdEvent and cleared by the promotion close button; null means no promotion
     * ID is passed to meansAdd.
     */
    private String advertisementID;
    /**
     * Comes from the same event and is not reset when the promotion is closed, so only
     * advertisementID shows whether one is attached.
     */
    private int advertisementType;
    /**
     * Null until onGetPermissionList runs; isLoadOk treats null as not yet loaded.
     */
    private OperationPermissionResult permissionResult;
    /**
     * Read only by isLoadOk on its edit-mode branch, which isEditMode never selects.
     */
    private boolean isContentLoadOk = true;
    /**
     * The same list instance is given to topicAdapter, so it is changed in place rather than
     * reassigned.
     */
    private List<TopicBean> topics;
    private SelectedTopicAdapter topicAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ArticlePostActivity.class));
    }

    /**
     * Registering here lets a SelectAdEvent reach this activity while other screens are on top of
     * it.
     */
    @Override
    protected void init() {
        super.init();
        requestTranslucentStatusBar(Color.TRANSPARENT, true);
        AndroidBug5497Workaround.assistActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected ArticlePostPresenter createPresenter() {
        return new ArticlePostPresenter();
    }

    @Override
    protected void initView() {
        editorInterface = HTMLEditorInterface.initialize(webView);

        // Retry calls initData again, which requests the permission list anew.
        stateLayout.setOnTryAgainListener(this::initData);

        topics = new ArrayList<>();
        topicAdapter = new SelectedTopicAdapter(topics)
                .setOnItemClickListener(position -> chooseTopic());
        rvTopics.setAdapter(topicAdapter);
        rvTopics.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    @Override
    protected void initData() {
        // The loading layout covers the screen only before the first successful load; a later call
        // requests permissions without hiding the form.
        if (!isLoadOk()) stateLayout.showLoadingLayout();
        getPresenter().getPermissionList();
    }

    @Override
    public void onGetPermissionList(OperationPermissionResult permissionResult) {
        this.permissionResult = permissionResult;
        stateLayout.showContentLayout();
    }

    @OnClick(R.id.ivChoosePicture)
    void ivChoosePicture() {
        selectPictures();
    }

    @OnClick(R.id.tvPost)
    void tvPost() {
        // Topics are checked before the title and the title before the body, so the user sees one
        // message at a time; the body check comes last because the content is fetched
        // asynchronously.
        if (topics.isEmpty()) {
            ToastHelper.show("请选择话题");
            return;
        }
        String title = etTitle.getText().toString().trim();
        if (EmptyChecker.isEmpty(title, "请输入标题")) return;
        // The editor returns its content through a callback, so meansAdd runs only once the
        // WebView delivers the value, using the title captured above.
        editorInterface.getContent(new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // strip the surrounding quotes of the returned string
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
                    value = value.substring(1, value.length() - 1);
                // Unicode escapes are turned back into characters, then the remaining escape
                // sequences are resolved; a body holding only quotes or escapes can end up empty.
                value = unescapeJsString(HTMLEditorInterface.convertUnicodeToCh(value));
                // An empty body stops here with a toast; for example a returned value of just two
                // quote characters is stripped to an empty string.
                if (value.isEmpty()) {
                    ToastHelper.show("请输入内容");
                    return;
                }
                getPresenter().meansAdd(title, value, topics, isEnableReward, advertisementID, advertisementType);
            }
        });
    }

    @OnClick(R.id.flChooseTopic)
    void chooseTopic() {
        ChooseTopicActivity.start(this, topics, this);
    }

    @Override
    public void onTopicSelected(List<TopicBean> topicBeans) {
        // Cleared and refilled instead of replaced, because topicAdapter holds this exact list.
        topics.clear();
        topics.addAll(topicBeans);
        topicAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ivPromoteClose)
    void ivPromoteClose() {
        // Only the ID is cleared; meansAdd then receives null for it.
        advertisementID = null;
        llPromoteContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvPromote)
    void tvPromote() {
        // Without advertising permission the condition screen opens with 2; the reward path opens
        // it with 1.
        if (!permissionResult.isAdvertisementAllowed()) {
            RewardApplyConditionActivity.start(this, 2);
            return;
        }
        new InsertPromoteDialog.Builder(this)
                .setCallback((chooseConfirm, dialog, state) -> {
                    if (chooseConfirm) {
                        dialog.dismiss();
                        // Dialog state 0 opens the goods screen; any other state opens the
                        // advertisement screen.
                        if (state == 0)
                            InsertGoodsActivity.start(getContext());
                        else InsertAdvertisementActivity.start(getContext());
                    }
                })
                .show();

    }

    @OnClick(R.id.llRewardContainer)
    void llRewardContainer() {
        if (!permissionResult.isRewardAllowed()) {
            RewardApplyConditionActivity.start(this, 1);
            return;
        }
        // Each allowed tap flips the flag and swaps the icon to match; the flag is read by
        // meansAdd at post time.
        isEnableReward = !isEnableReward;
        ivEnableReward.setImageResource(isEnableReward ? R.mipmap.ic_enable_reward : R.mipmap.ic_disable_reward);
    }

    /**
     * Resolves backslash escapes in one left-to-right pass: n, t, r, b and f become their control
     * characters and any other escaped character is kept as itself, so backslash-quote becomes a
     * quote and a doubled backslash becomes one. For example a, backslash, n, b becomes a,
     * newline, b. A backslash in the last position has nothing after it and is copied unchanged.
     */
    private static String unescapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                sb.append(c);
                continue;
            }
            // The pre-increment consumes the escaped character so the loop does not read it a
            // second time.
            char n = s.charAt(++i);
            switch (n) {
                case 'n': sb.append('\n'); break;
                case 't': sb.append('\t'); break;
                case 'r': sb.append('\r'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                default: sb.append(n);
            }
        }
        return sb.toString();
    }

    private void selectPictures() {
        // Picks one cropped picture, compresses it, uploads it and inserts the uploaded name into
        // the editor.
        PicChooser.selectPictureWithCrop(this, file -> {
            List<File> pictures = Collections.singletonList(file);
            ImageCacheUtil.newCompressedCacheFile(pictures, new ImageCacheUtil.CompressCallback() {

                @Override
                public void beforeCompress() {
                    // The loading indicator appears before compression starts; the error path
                    // hides it again.
                    showLoading();
                }

                @Override
                public void error() {
                    ToastHelper.show("压缩出错");
                    hideLoading();
                }

                @Override
                public void result(List<File> results) {
                    getPresenter().uploadFiles(results, MIMEConstant.Image, new UploadFilesCallback() {
                        @Override
                        public void onUploadedFiles(List<String> names) {
                            // Only the first returned name is used, matching the single file that
                            // was sent.
                            editorInterface.insertImage(names.get(0));
                        }
                    });
                }
            });
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering once the activity is finishing stops events from reaching a closing
        // screen; onDestroy unregisters only if this has not already happened.
        if (isFinishing()) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private boolean isLoadOk() {
        // isEditMode returns false, so this reduces to permissionResult != null.
        return !isEditMode() ? permissionResult != null : isContentLoadOk && permissionResult != null;
    }

    @Override
    public void onPosted() {
        finish();
    }

    @Override
    public void onNoNetwork() {
        // A network failure switches to the error layout only before the first load succeeds;
        // afterwards the form stays visible.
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

    private boolean isEditMode() {
        return false;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_article_post;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAdEvent(SelectAdEvent event) {
        // Asks ActivityStackManager to close activities from the top of the stack down to this
        // class, then shows the chosen promotion.
        ActivityStackManager.closeActivitiesFromStackTopUntilTheClass(ArticlePostActivity.class);
        MeansAdBean adBean = event.adBean;
        advertisementID = adBean.ad_id;
        advertisementType = adBean.ad_type;
        llPromoteContainer.setVisibility(View.VISIBLE);
        tvAdTitle.setText(adBean.name);
        Glide.with(this).load(adBean.image).into(ivAdCover);
        // A blank or whitespace-only price shows nothing; otherwise the yuan sign is prefixed, so
        // a price of 9.9 shows as ￥9.9.
        tvAdPrice.setText(TextHelper.isEmptyAfterTrim(adBean.price) ? "" : "￥" + adBean.price);
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the base class tears down; the EventBus check avoids a
        // second unregister after onPause already did one.
        editorInterface.releaseWebView();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
