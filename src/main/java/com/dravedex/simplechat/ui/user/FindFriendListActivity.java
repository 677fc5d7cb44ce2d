/*
 * Lists users matching a search keyword and lets the viewer add them as friends, chat with
 * existing friends or open a profile. init sets up the adapter, runs a first search and reruns the
 * same search on pull-to-refresh. Results arrive in CallBackFriendList, which stops the refresh
 * and fills the list or shows an empty view. Network failure and timeout clear the list and show
 * an error view whose button repeats the search. keyWord is the search state shared by refresh,
 * retry and the text watcher. Tapping the search bar opens SearchFriendActivity.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.chat.SearchFriendActivity;
import com.dravedex.simplechat.ui.chat.friend.bean.FriendListBean;
import com.dravedex.simplechat.ui.chat.friend.bean.SearchFriendBean;
import com.dravedex.simplechat.ui.chat.friend.contract.FriendListContract;
import com.dravedex.simplechat.ui.chat.friend.presenter.FindFriendListPresenter;
import com.dravedex.simplechat.ui.user.person.RvEmptyView;
import com.dravedex.simplechat.ui.user.person.RvNetErrorView;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.dravedex.simplechat.widgets.utils.PersonManagerUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpActivity;

public class FindFriendListActivity extends BaseMvpActivity<FriendListContract.FindFriendListView, FindFriendListPresenter> implements FriendListContract.FindFriendListView {

    @BindView(R.id.rv_friend_list)
    RecyclerView rv_friend_list;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;


    private SearchFriendAdepter searchFriendAdepter;

    /**
     * Starts empty, so every search sends an empty keyword until the text watcher sets one.
     */
    private String keyWord = "";


    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        super.init();
        initRv();
        // The first search uses the current keyWord, which is empty at this point.
        getPresenter().searchFriend(keyWord);
        // Pull-to-refresh repeats the search with the current keyWord; dimiss stops the spinner
        // when results or errors come back.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            getPresenter().searchFriend(keyWord);
        });
    }

    private void initRv() {
        searchFriendAdepter = new SearchFriendAdepter();
        rv_friend_list.setLayoutManager(new LinearLayoutManager(this));
        rv_friend_list.setAdapter(searchFriendAdepter);
        searchFriendAdepter.bindToRecyclerView(rv_friend_list);

        // These child clicks arrive only for ids registered with addOnClickListener in convert.
        searchFriendAdepter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by click position in the adapter's current data, and
                // is_friend picks the action. 0 sends a friend request with the uid as a string, 2
                // does nothing, and any other value opens a chat.
                SearchFriendBean searchFriendBean = searchFriendAdepter.getData().get(position);
                if (view.getId() == R.id.add_emoj_tv) {
                    if (searchFriendBean.getIs_friend() == 0) {
                        //加好友
                        getPresenter().addFriend(searchFriendBean.getUid() + "",position);
                    } else if (searchFriendBean.getIs_friend() == 2) {
                        //已发送好友

                    } else {
                        //已是好友，跳转到会话
                        PersonManagerUtils.startChatActivity(FindFriendListActivity.this, searchFriendBean.getUid() + "", searchFriendBean.getNickname());
                    }

                } else if (view.getId() == R.id.emoj_icon) {
                    //跳转到个人详情页
                    PersonManagerUtils.startHomePersonInfo(FindFriendListActivity.this, searchFriendBean.getUid() + "");
                }
            }
        });

        searchFriendAdepter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchFriendBean searchFriendBean = searchFriendAdepter.getData().get(position);
                // A tap anywhere else on the row also opens the profile page.
                PersonManagerUtils.startHomePersonInfo(FindFriendListActivity.this, searchFriendBean.getUid() + "");

            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_find_friend_list;
    }


    @Override
    protected FindFriendListPresenter createPresenter() {
        return new FindFriendListPresenter();
    }


    @Override
    public void requestSuccess(List<FriendListBean.RecommendListBean> list) {


    }

    @Override
    public void requestError(String error) {

    }

    @Override
    public void requestFriendSuccess(String success, int position) {
        // The row is marked as request-sent locally, without reloading, using the position the
        // presenter passed back from addFriend. convert then shows the sent label.
        searchFriendAdepter.getData().get(position).setIs_friend(2);
        searchFriendAdepter.notifyDataSetChanged();
    }

    @Override
    public void requestFriendErroe(String error) {

    }


    @Override
    public void CallBackFriendList(List<SearchFriendBean> list) {
        // The refresh animation is stopped before the list changes, whether the search came from a
        // refresh or not.
        dimiss();
        // A non-empty list replaces the data. An empty one clears the data and shows the no-data
        // view; for example, zero results give a new empty list plus that view.
        if (list.size() > 0) {
            searchFriendAdepter.setNewData(list);
        } else {
            searchFriendAdepter.setNewData(new ArrayList<>());
            searchFriendAdepter.setEmptyView(getEmptyView());
        }
    }

    /**
     * Builds a fresh no-data view on each call; its button listener does nothing.
     */
    private View getEmptyView() {
        RvEmptyView rvEmptyView = new RvEmptyView(this);
        View emptyView = rvEmptyView.setText("暂无数据哦~").build();
        rvEmptyView.setBtOnClickListener(() -> {

        });
        return emptyView;
    }

    /**
     * Finishes the pull-to-refresh only while one is running, so calling it after a non-refresh
     * load changes nothing.
     */
    public void dimiss() {
        if (smartRefresh.isRefreshing()) {
            if (smartRefresh != null) {
                smartRefresh.finishRefresh();
            }

        }


    }

    @Override
    public void onNoNetwork() {
        // The base handling runs first, then the list is emptied and the network-error view takes
        // its place.
        super.onNoNetwork();
        dimiss();
        searchFriendAdepter.setNewData(new ArrayList<>());
        searchFriendAdepter.setEmptyView(getNetWorkErrorView());

    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        dimiss();
        searchFriendAdepter.setNewData(new ArrayList<>());
        searchFriendAdepter.setEmptyView(getNetWorkErrorView());
    }

    private View getNetWorkErrorView() {
        RvNetErrorView rvNetErrorView = new RvNetErrorView(this);
        View emptyView = rvNetErrorView.setText("数据加载异常").build();
        // Retry repeats the search with whatever keyWord currently holds.
        rvNetErrorView.setBtOnClickListener(() -> {
            getPresenter().searchFriend(keyWord);
        });
        return emptyView;
    }

    /**
     * Each text change trims the text and searches with it. Blank or whitespace-only text resets
     * keyWord to empty and still runs the empty-keyword search.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.e("beforeTextChanged==", "beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e("beforeTextChanged==", "onTextChanged");
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() > 0) {
                Log.e("beforeTextChanged==", "11111");
                keyWord = s.toString().trim();
                getPresenter().searchFriend(keyWord);
            } else {
                keyWord = "";
                Log.e("beforeTextChanged==", "2222222");
                getPresenter().searchFriend(keyWord);
            }

        }
    };

    private void skip() {
        startActivity(new Intent(this, SearchFriendActivity.class));
    }

    class SearchFriendAdepter extends BaseQuickAdapter<SearchFriendBean, BaseViewHolder> {

        public SearchFriendAdepter() {
            super(R.layout.item_search_friend);
        }

        @Override
        protected void convert(BaseViewHolder holder, SearchFriendBean searchFriendBean) {

            // The two child ids are registered on every bind so onItemChildClick receives taps on
            // them.
            holder.addOnClickListener(R.id.add_emoj_tv).addOnClickListener(R.id.emoj_icon);
            ImageUtil.loadImageMemory(MyApplication.getContext(), searchFriendBean.getAvatar(), holder.getView(R.id.emoj_icon));
            holder.setText(R.id.friend_name_tv, searchFriendBean.getNickname());
            holder.setText(R.id.friend_content_tv, searchFriendBean.getPersonal_sign());

//            is_friend:   0 非好友  2 已发送好友请求给对方
            if (searchFriendBean.getIs_friend() == 0) {
                holder.setText(R.id.add_emoj_tv, "+好友");
            } else if (searchFriendBean.getIs_friend() == 2) {
                holder.setText(R.id.add_emoj_tv, "已发送");
            } else {
                // Any is_friend value other than 0 or 2 is treated as already a friend, matching
                // the chat action in the child click handler.
                holder.setText(R.id.add_emoj_tv, "发消息");
            }

        }
    }

    @OnClick({R.id.search_ll})
    public void OnViewClicked(View view) {
        // Only search_ll is bound; it opens the separate search screen through skip.
        switch (view.getId()) {
            case R.id.search_ll:
                skip();
                break;

        }
    }
}
