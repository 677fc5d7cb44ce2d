/*
 * Shows a paged, pull-to-refresh list of forum items in one of two modes, subscribed or posted,
 * picked by an int extra that start() checks before launching. setContentLayoutRes reads that
 * extra into pageType and picks the layout, and initView and getData later branch on pageType, so
 * it must be read first. initView creates the adapter and a PageHelper that share meansList.
 * initData shows the loading state and asks the presenter for the helper's current page. The
 * presenter answers through onGetMyMeans, which hands the rows to the helper and then refreshes
 * the adapter.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.forum.ForumPostActivity;
import com.dravedex.simplechat.ui.home.components.bean.FindMeansBean;
import com.dravedex.simplechat.ui.home.components.helper.ForumPresenterProxy;
import com.dravedex.simplechat.ui.topic.components.adapter.ForumItemAdapter;
import com.dravedex.simplechat.ui.user.components.contract.UserContract;
import com.dravedex.simplechat.ui.user.components.presenter.MyPostPresenter;
import com.dravedex.simplechat.widgets.PageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.widgets.DataStateLayout;

public class MyPostActivity extends BaseMvpActivity<UserContract.MyPostView, MyPostPresenter>
        implements UserContract.MyPostView {
    /**
     * Only these two values get past start(); the layout, the adapter mode and the empty-view
     * button all branch on them.
     */
    public static final int TYPE_MY_SUBSCRIBED = 1; // 我的关注
    public static final int TYPE_MY_POSTED = 2; // 我的发表

    /**
     * Filled in setContentLayoutRes from the intent; stays TYPE_MY_SUBSCRIBED when the extra is
     * absent.
     */
    int pageType;

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The same list instance goes to the adapter and to pageHelper, so rows the helper adds or
     * clears show up once the adapter is notified.
     */
    private List<FindMeansBean> meansList;
    private ForumItemAdapter adapter;
    private PageHelper<FindMeansBean> pageHelper;

    ForumPresenterProxy presenterProxy;

    /**
     * 启动页面
     *
     * @param context  context
     * @param pageType 页面类型，只能是 TYPE_MY_SUBSCRIBED 或 TYPE_MY_POSTED，表示“我的关注”或“我的发表”
     */
    public static void start(Context context, int pageType) {
        // Any other value, such as 0 or 3, throws here before an Intent is built.
        if (pageType != TYPE_MY_SUBSCRIBED && pageType != TYPE_MY_POSTED) {
            throw new IllegalArgumentException("pageType is wrong.");
        }
        Intent intent = new Intent(context, MyPostActivity.class);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutRes() {
        // With no extra the default picks the subscribed layout, so a direct launch without
        // start() still gets a valid mode.
        pageType = getIntent().getIntExtra("pageType", TYPE_MY_SUBSCRIBED);
        return pageType == TYPE_MY_SUBSCRIBED ? R.layout.activity_my_attention : R.layout.activity_my_post;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected MyPostPresenter createPresenter() {
        return new MyPostPresenter();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        meansList = new ArrayList<>();
        presenterProxy = ForumPresenterProxy.newInstance(this);
        // 列表类型：关注用 2，发表用 3
        adapter = new ForumItemAdapter(this, meansList, pageType == TYPE_MY_SUBSCRIBED
                ? 2 : 3
        );
        adapter.setForumPresenterProxy(presenterProxy);
        recyclerView.setAdapter(adapter);


        // Only the posted layout's empty view has the tvGoPost button, which opens the post
        // editor.
        if (pageType == TYPE_MY_POSTED) {
            stateLayout.getEmptyStateView().findViewById(R.id.tvGoPost)
                    .setOnClickListener(v -> ForumPostActivity.start(getContext()));
        }


        pageHelper = PageHelper.inject(this);
        // Refresh and load-more both call getData, which reads pageHelper.getPage(), so the helper
        // decides whether page one or the next page is fetched; try-again reruns initData and
        // shows the loading state again.
        pageHelper.setupRefreshLayout(refreshLayout)
                .setupDataStateLayout(stateLayout)
                .setDataList(meansList)
                .setOnTryAgainListener(this::initData)
                .setOnRefreshListener(refreshLayout -> getData())
                .setOnLoadMoreListener(refreshLayout -> getData())
        ;
    }

    /**
     * Always passes pageType, so the presenter loads followed or posted items to match the layout.
     */
    private void getData() {
        getPresenter().getMyMeans(pageType, pageHelper.getPage());
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getData();
    }


    @Override
    public void onGetMyMeans(List<FindMeansBean> data) {
        // The helper merges or replaces meansList from the result and updates the refresh and
        // state views; the callback redraws the adapter after that.
        pageHelper.handleResultData(data, () -> adapter.notifyDataSetChanged());
    }
}
