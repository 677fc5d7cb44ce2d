/*
 * Shows one forum post with its paged comment list, and lets the user comment, reply, praise
 * comments, report, reward, and forward or share the post. The post id comes from the Intent extra
 * written by createIntent. getData asks the presenter for the post header and page one of
 * comments, and the results come back through onGetMeansInfo and onGetCommentList. User actions go
 * through presenterProxy, whose success callbacks patch the local comments list and notify the
 * adapter at offset positions. An EventBus subscription, registered in init and removed in
 * onDestroy, keeps comment praise counts in step with events posted elsewhere.
 */
package com.dravedex.simplechat.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.events.ForumCommentPraisedEvent;
import com.dravedex.simplechat.tools.RewardDialog;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.forum.components.adapter.ForumDetailsAdapter;
import com.dravedex.simplechat.ui.forum.components.bean.MeansCommentBean;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.dravedex.simplechat.ui.forum.components.presenter.ForumDetailsPresenter;
import com.dravedex.simplechat.ui.home.components.bean.MeansBean;
import com.dravedex.simplechat.ui.home.components.helper.ForumPresenterProxy;
import com.dravedex.simplechat.widgets.CommentDialog;
import com.dravedex.simplechat.widgets.view.ForumReportView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.DataStateLayout;
import org.privirix.core.widgets.titlebar.TitleBar;

public class ForumDetailsActivity extends BaseMvpActivity<ForumContract.ForumDetailsView, ForumDetailsPresenter> implements ForumContract.ForumDetailsView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.flOperationContainer)
    FrameLayout flOperationContainer;
    @BindView(R.id.flDeletedContentFrame)
    FrameLayout flDeletedContentFrame;
    @BindView(R.id.flContentFrame)
    FrameLayout flContentFrame;

    private ForumDetailsAdapter detailsAdapter;

    /**
     * Post id read from the Intent in init and sent with every request this screen makes.
     */
    private String id;
    /**
     * Sort flag sent with each comment request. It is changed only by the adapter's sort-type
     * listener.
     */
    private boolean isSortByHeat;
    private List<MeansCommentBean> comments;
    /**
     * Page of the last comment request. It is reset to 1 on refresh or re-sort and raised by one
     * on load more.
     */
    private int currentPage = 1;

    /**
     * Comment being replied to. It is set before a reply is sent so onCommentSuccess updates that
     * comment in place, and it stays null for a top-level comment.
     */
    private MeansCommentBean currentOperateComment;

    /**
     * Post header from the last successful load, null until then. The timeout and no-network
     * handlers use it to decide whether to show the error layout.
     */
    MeansBean meansBean;

    ForumPresenterProxy<ForumDetailsActivity> presenterProxy;

    public static void start(Context context, String forumId) {
        context.startActivity(createIntent(context, forumId));
    }

    public static Intent createIntent(Context context, String forumId) {
        Intent intent = new Intent(context, ForumDetailsActivity.class);
        intent.putExtra("id", forumId);
        return intent;
    }

    @Override
    protected ForumDetailsPresenter createPresenter() {
        return new ForumDetailsPresenter();
    }

    @Override
    protected void init() {
        super.init();
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events for the
        // whole life of the activity.
        EventBus.getDefault().register(this);
        presenterProxy = ForumPresenterProxy.newInstance(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFEFEFF7));
        requestTranslucentStatusBar(0, true);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_forum_details;
    }

    @Override
    protected void initView() {
        stateLayout.setOnTryAgainListener(() -> initData());
        // Pull-down reloads both the header and the first comment page. Pull-up only fetches the
        // next comment page.
        refreshLayout.setOnRefreshListener((layout) -> getData());
        refreshLayout.setOnLoadMoreListener((layout) -> getCommentList(true, false));
        setupRecyclerView();
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getData();
    }

    /**
     * 获取话题数据和回复列表数据
     */
    private void getData() {
        getHeaderData(false);
        getCommentList(false, false);
    }

    private void getHeaderData(boolean pullDownToRefresh) {
        getPresenter().getMeansInfo(id, pullDownToRefresh);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        comments = new ArrayList<>();
        detailsAdapter = new ForumDetailsAdapter(this, comments);
        detailsAdapter.setMid(id);
        detailsAdapter.setPresenterProxy(presenterProxy);
        // A reply records its target comment, then posts with that comment's id as parent.
        // onCommentSuccess sees currentOperateComment set and updates that row instead of
        // inserting.
        detailsAdapter.setOnCommentCallback((comment, content) -> {
            currentOperateComment = comment;
            presenterProxy.addComment(id, content, comment.comment_id, this::onCommentSuccess);
        });
        detailsAdapter.setOnPraiseCallback(bean -> {
            // On success the bean is marked praised and its count is raised locally, without
            // reloading the list.
            getPresenter().praiseComment(bean.comment_id, () -> {
                bean.is_give = 1;
                bean.give++;
                // Comments sit two adapter positions after their list index, matching
                // notifyItemInserted(2) for a comment added at index 0.
                detailsAdapter.notifyItemChanged(comments.indexOf(bean) + 2);
            });
        });
        // A new sort order always restarts at page one, with the flag telling the presenter the
        // request is for a sort change.
        detailsAdapter.setOnSortTypeChangedListener((isSortByHeat) -> {
            this.isSortByHeat = isSortByHeat;
            getCommentList(false, true);
        });
        recyclerView.setAdapter(detailsAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Moves the bottom operation bar with the scroll and clamps its offset between 0
                // (its laid-out position) and its own height. For example, with height 120,
                // translation 100 and dy 50, the sum 150 is clamped to 120; dy -30 from 120 gives
                // 90.
                float translationY = flOperationContainer.getTranslationY() + dy;
                if (translationY < 0) {
                    translationY = 0;
                } else if (translationY > flOperationContainer.getHeight()) {
                    translationY = flOperationContainer.getHeight();
                }
                flOperationContainer.setTranslationY(translationY);
            }
        });
    }

    @OnClick(R.id.tvComment)
    void tvComment() {
        UserManager.instance().doThingsWidthLogin(this, () -> {
            new CommentDialog.Builder(this)
                    .setHintText("写评论...")
                    .setButtonText("发送")
                    .setListener((input, dialog) -> {
                        String content = input.getText().toString();
                        // Empty input keeps the dialog open with a toast. Only non-empty text
                        // dismisses it and is posted.
                        if (content.length() < 1) {
                            ToastHelper.show("请输入");
                            return;
                        }
                        dialog.dismiss();

                        // A top-level comment has a null parent and leaves currentOperateComment
                        // untouched, so onCommentSuccess inserts it at the top when that field is
                        // null.
                        presenterProxy.addComment(id, content, null, this::onCommentSuccess);
                    }).show();
        });
    }

    @OnClick(R.id.llReport)
    void llReport() {
        UserManager.instance().doThingsWidthLogin(this, () -> {
            new ForumReportView(this)
                    .setCallback((dialog, reportContent) -> {
                        dialog.dismiss();
                        // Passes null for the callback. This screen keeps no state for reports.
                        presenterProxy.sendMeansReport(id, reportContent, null);
                    })
                    .showDialog();
        });
    }

    @OnClick(R.id.llReward)
    void llReward() {
        UserManager.instance().doThingsWidthLogin(this, () -> {
            new RewardDialog.Builder(this).setCallback((dialog, amount) -> {
                dialog.dismiss();
                presenterProxy.reward(id, amount, null);
            }).show();
        });
    }

    void llPraise() {
        UserManager.instance().doThingsWidthLogin(this, () -> {
            // Returns early until the header has loaded, and again once the post is marked
            // praised.
            if (meansBean == null) {
                return;
            }
            if (meansBean.is_give == 1) {
                return;
            }

            presenterProxy.praise(id, this::onPraiseSuccess);
        });
    }

    private void onPraiseSuccess(Object ignore){
        meansBean.is_give = 1;
    }

    @OnClick(R.id.llResend)
    void llResend(View view) {
        UserManager.instance().doThingsWidthLogin(this,()->{
            // Both actions use meansBean.mid from the loaded header rather than the Intent id.
            ForwardAndShareActivity.start(view, new ForwardAndShareActivity.Callback() {
                @Override
                public void resend() {
                    presenterProxy.quickForward(meansBean.mid, new ForumPresenterProxy.ToastTipsCallback("转发成功"));
                }

                @Override
                public void share() {
                    presenterProxy.shareMeans(getContext(), meansBean.mid);
                }
            });
        });
    }

    @Override
    public void onCommentSuccess(MeansCommentBean bean) {
        // Reply path: the returned bean overwrites the replied comment's data, and that row is
        // refreshed at index + 2.
        if (currentOperateComment != null) {
            currentOperateComment.setData(bean);
            detailsAdapter.notifyItemChanged(comments.indexOf(currentOperateComment) + 2);
            currentOperateComment = null;
        } else {
            // New top-level comments go to the head of the list, shown at adapter position 2.
            comments.add(0, bean);
            // When this is the only comment, the list was empty before, so every row from position
            // 1 is refreshed instead of a single insertion.
            if (comments.size() == 1) {
                detailsAdapter.notifyItemRangeChanged(1, detailsAdapter.getItemCount());
            } else {
                detailsAdapter.notifyItemInserted(2);
            }
        }
        // Raised for replies and top-level comments alike.
        detailsAdapter.increaseCommentCount();
    }

    /**
     * @param loadMore                      是否加载更多
     * @param switchSortTypeForLoadingMore  是否切换排序方式，这种情况下获取列表时需要指定请求第一页数据（同时loadMore要设置成false）
     */
    private void getCommentList(boolean loadMore, boolean switchSortTypeForLoadingMore) {
        // For example, load more on page 3 requests page 4, while a refresh or a sort change
        // requests page 1 again.
        if (loadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        getPresenter().getMeansCommentList(id, isSortByHeat, currentPage, switchSortTypeForLoadingMore);
    }

    @Override
    public void onGetMeansInfo(MeansBean meansBean) {
        refreshLayout.closeHeaderOrFooter();
        stateLayout.showContentLayout();

        // A null header shows the deleted-content frame and leaves meansBean at its previous
        // value.
        if (meansBean == null) {
            flContentFrame.setVisibility(View.GONE);
            flDeletedContentFrame.setVisibility(View.VISIBLE);
            return;
        } else {
            flContentFrame.setVisibility(View.VISIBLE);
            flDeletedContentFrame.setVisibility(View.GONE);
        }

        this.meansBean = meansBean;

        detailsAdapter.setHeaderData(meansBean);
    }

    @Override
    public void onGetCommentList(List<MeansCommentBean> data) {
        refreshLayout.closeHeaderOrFooter();
        // 返回数据为空时显示没有更多数据
        refreshLayout.setNoMoreData(data.isEmpty());

        // Page one replaces the list and later pages append. An empty later page causes no adapter
        // refresh.
        if (currentPage == 1) {
            comments.clear();
        }
        comments.addAll(data);
        if (currentPage == 1 || (currentPage > 1 && !data.isEmpty())) {
            detailsAdapter.notifyCommentDataSetChanged();
        }

        // Reads the "huati_liu_ad" entry from the "adConfig" preferences, defaulting to "100", and
        // passes the string to the adapter after every comment page.
        String autoPublishAdConfig = MyApplication.getContext().getSharedPreferences("adConfig", Context.MODE_PRIVATE).getString("huati_liu_ad", "100");
        detailsAdapter.tryToLoadAds(autoPublishAdConfig);
    }

    @Override
    public void onTimeout() {
        // Once a header has loaded, a failed request keeps the content visible and only closes the
        // refresh header or footer.
        if (meansBean == null) {
            stateLayout.showErrorLayout();
        }
        refreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void onNoNetwork() {
        if (meansBean == null) {
            stateLayout.showErrorLayout();
        }
        refreshLayout.closeHeaderOrFooter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the proxy only when finishing, not on a pause the user returns from.
        if (isFinishing()) {
            presenterProxy.detach();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(ForumCommentPraisedEvent event) {
        // Marks the first comment with the event's id as praised and refreshes the whole list.
        // Events for comments not in the list change nothing.
        for (MeansCommentBean comment : comments) {
            if (comment.comment_id.equals(event.comment_id)) {
                comment.is_give = 1;
                comment.give++;
                detailsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows begun from shareMeans can receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
