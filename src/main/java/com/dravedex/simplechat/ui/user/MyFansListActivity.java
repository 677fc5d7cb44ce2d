/*
 * Shows the user's followers in a paged list with pull-to-refresh and load-more, and lets the user
 * follow or unfollow each one or open their profile. refresh resets page to 1 and asks the
 * presenter for that page, while load-more increments page first. Results come back through
 * getFansList, which stops the refresh animation and hands the list to setData, where page decides
 * whether to replace or append. A successful follow change reloads from page 1, and network
 * failures swap in an error view with a retry button.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.user.person.RvFansEmptyView;
import com.dravedex.simplechat.ui.user.person.RvNetErrorView;
import com.dravedex.simplechat.ui.user.person.bean.FansBean;
import com.dravedex.simplechat.ui.user.person.contract.MyFansListContract;
import com.dravedex.simplechat.ui.user.person.presenter.MyFansListPresenter;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.dravedex.simplechat.widgets.utils.PersonManagerUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpActivity;

public class MyFansListActivity extends BaseMvpActivity<MyFansListContract.MyFansListView, MyFansListPresenter> implements MyFansListContract.MyFansListView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private SearchFriendAdepter searchFriendAdepter;
    /**
     * One-based page counter shared by refresh, load-more, setData and onTimeout; setData reads it
     * to decide whether results replace or extend the list.
     */
    private int page = 1;

    public static void start(Context pContext) {
        pContext.startActivity(createIntent(pContext));
    }

    public static Intent createIntent(Context context){
        return new Intent(context,MyFansListActivity.class);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_my_fans_list;
    }

    @Override
    protected void initView() {
        super.init();
        initRv();
        // The first page is requested only after initRv has created the adapter, because setData
        // writes into that adapter.
        refresh();
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            refresh();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected MyFansListPresenter createPresenter() {
        return new MyFansListPresenter();
    }

    @Override
    public void getFansList(List<FansBean> list) {
        dimiss();
        setData(list);
    }

    /**
     * A successful follow or unfollow reloads from page 1, so each row's label is rebuilt from
     * freshly fetched items; the message is not used.
     */
    @Override
    public void setFocusSuccess(String msg) {
        refresh();
    }

    @Override
    public void setCanceFocusSuccess(String msg) {
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, and onTimeout steps it back if that request times
        // out.
        page++;
        getPresenter().getFansList(page);
    }

    /**
     * # 粉丝列表适配器
     */
    class SearchFriendAdepter extends BaseQuickAdapter<FansBean, BaseViewHolder> {

        public SearchFriendAdepter() {
            super(R.layout.item_search_friend);
        }

        @Override
        protected void convert(BaseViewHolder helper, FansBean item) {
            // Registers the follow button and the avatar as child-click targets, which the
            // listener in initRv tells apart by view id.
            helper.addOnClickListener(R.id.add_emoj_tv).addOnClickListener(R.id.emoj_icon);
            ImageUtil.loadImageMemory(MyApplication.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.emoj_icon));
            helper.setText(R.id.friend_name_tv, item.getNickname());
            helper.setText(R.id.friend_content_tv, "");
            // is_follow 0 shows the follow label and any other value shows the unfollow label,
            // matching how initRv chooses between userFouseSet and canceFriendFocus.
            if (item.getIs_follow() == 0) {
                helper.setText(R.id.add_emoj_tv, "+关注");
            } else {
                helper.setText(R.id.add_emoj_tv, "取消关注");
            }
        }
    }


    private void initRv() {
        searchFriendAdepter = new SearchFriendAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(searchFriendAdepter);
        searchFriendAdepter.bindToRecyclerView(rv_list);
        searchFriendAdepter.setOnLoadMoreListener(this, rv_list);
        searchFriendAdepter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, and uid is turned into a string for the
                // presenter and profile calls.
                FansBean item = searchFriendAdepter.getData().get(position);
                if (view.getId() == R.id.add_emoj_tv) {
                    if (item.getIs_follow() == 0) {
                        getPresenter().userFouseSet(item.getUid() + "");
                    } else {
                        getPresenter().canceFriendFocus(item.getUid() + "");
                    }
                } else if (view.getId() == R.id.emoj_icon) {
                    PersonManagerUtils.startHomePersonInfo(MyFansListActivity.this, item.getUid() + "");
                }
            }
        });
        searchFriendAdepter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FansBean item = searchFriendAdepter.getData().get(position);
                PersonManagerUtils.startHomePersonInfo(MyFansListActivity.this, item.getUid()+"");
            }
        });

    }

    public void setData(List<FansBean> shopGoodsEntities) {
        // For example, page 1 with 7 items replaces the data and ends load-more, since fewer than
        // 10 came back; page 1 with no items installs the empty view. On later pages an empty
        // result ends load-more. Otherwise the items are appended and load-more is marked
        // complete, so it can fire again.
        if (page == 1) {
            if (shopGoodsEntities.size() > 0) {
                searchFriendAdepter.setNewData(shopGoodsEntities);
                if (shopGoodsEntities.size() < 10) {
                    searchFriendAdepter.loadMoreEnd();
                }
            } else {
                searchFriendAdepter.setNewData(new ArrayList<>());
                searchFriendAdepter.setEmptyView(getEmptyView());
            }
        } else {
            if (shopGoodsEntities.size() <= 0) {
                searchFriendAdepter.loadMoreEnd();
            } else {
                searchFriendAdepter.addData(shopGoodsEntities);
                searchFriendAdepter.loadMoreComplete();
            }
        }
    }

    private View getEmptyView() {
        RvFansEmptyView rvBusinessEmptyView = new RvFansEmptyView(this);
        View rootView = rvBusinessEmptyView
                .setText("暂无粉丝数据哦~")
                .build();
        rvBusinessEmptyView.setBtOnClickListener(() -> {});
        return rootView;
    }

    private View getNetWorkErrorView() {
        RvNetErrorView rvBusinessEmptyView = new RvNetErrorView(this);
        View rootView = rvBusinessEmptyView
                .setText("粉丝数据加载异常")
                .build();
        // The error view's button retries from page 1.
        rvBusinessEmptyView.setBtOnClickListener(() -> {
            refresh();
        });
        return rootView;
    }

    @Override
    public void onNoNetwork() {
        super.onNoNetwork();
        dimiss();
        // The list is emptied so the adapter shows the error view, whatever page was being loaded.
        searchFriendAdepter.setNewData(new ArrayList<>());
        searchFriendAdepter.setEmptyView(getNetWorkErrorView());
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        dimiss();
        // A timeout on the first page shows the error view. A timeout on a later page undoes the
        // increment from onLoadMoreRequested, so the next load-more asks for the same page again.
        if (page == 1) {
            searchFriendAdepter.setNewData(new ArrayList<>());
            searchFriendAdepter.setEmptyView(getNetWorkErrorView());
        } else {
            page--;
            searchFriendAdepter.loadMoreFail();
        }
    }

    public void dimiss() {
        // The pull-to-refresh animation is finished only while it is running, so load-more
        // responses leave the header alone.
        if (smartRefreshLayout.isRefreshing()) {
            if (null != smartRefreshLayout){
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    public void refresh() {
        // Resetting page to 1 makes setData replace the list instead of appending to it.
        page = 1;
        getPresenter().getFansList(page);
    }
}
