/*
 * Shows one user's posts as a three-column grid of cover images, loaded page by page through
 * invitationPresenter and extended as the user scrolls. lazyLoadData requests the current page.
 * onLoadMoreRequested raises page before requesting, and refresh resets it to 1. Results come back
 * through requestSuccess, which goes to setData, while onNoNetwork and onTimeout go to
 * showLoadFailed. Both paths read the shared page field to decide whether to replace the list
 * (page 1) or work on the tail of it. Tapping a cover image opens the post's details by its mid.
 */
package com.dravedex.simplechat.ui.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.recylcerview.GridSpacingItemDecoration;
import com.dravedex.simplechat.ui.forum.ForumDetailsActivity;
import com.dravedex.simplechat.ui.user.person.RvEmptyView;
import com.dravedex.simplechat.ui.user.person.RvNetErrorView;
import com.dravedex.simplechat.ui.user.person.bean.PostBean;
import com.dravedex.simplechat.ui.user.person.contract.invitationContract;
import com.dravedex.simplechat.ui.user.person.presenter.invitationPresenter;
import com.dravedex.simplechat.widgets.utils.ImageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpFragment;
import org.privirix.core.tools.DimensionHelper;

/**
 * Acts both as the view for invitationPresenter and as the adapter's load-more listener, so paging
 * and results meet in this one object.
 */
public class PostFragment extends BaseMvpFragment<invitationContract.invitationView, invitationPresenter> implements invitationContract.invitationView , BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * A 1-based page number shared by the first load, load-more, refresh and the failure path;
     * setData and showLoadFailed branch on whether it equals 1.
     */
    private int page=1;
    /**
     * Sent with every page request, together with RequestType, which is turned into a string by
     * concatenation, e.g. 2 becomes "2".
     */
    private String RequestUid;
    private int RequestType;
    private PostImgAdepter postImgAdepter;

    /**
     * Type and uid are stored on fields and in arguments, so they survive if the system
     * recreates the fragment.
     */
    public static PostFragment getInstance(int Type , String uid){
        PostFragment fragment = new PostFragment();
        fragment.RequestType = Type;
        fragment.RequestUid = uid;
        Bundle args = new Bundle();
        args.putInt("type", Type);
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The field value set in getInstance is the default, so a missing key keeps what the
            // field already holds instead of resetting it to 0 or null.
            RequestType = args.getInt("type", RequestType);
            RequestUid = args.getString("uid", RequestUid);
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        super.init();
        // The span count of 3 must match the 3 given to GridSpacingItemDecoration below, or the
        // spacing is worked out for the wrong number of columns.
        rv_list.setLayoutManager(new GridLayoutManager(getActivity(),3));
        postImgAdepter = new PostImgAdepter();
        rv_list.setAdapter(postImgAdepter);
        postImgAdepter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list. convert registers only
                // R.id.user_img as a child click target, so only a tap on the image gets here.
                ForumDetailsActivity.start(view.getContext(),postImgAdepter.getData().get(position).getMid());
            }
        });
        // 1 dp is converted to pixels, so the gap between cells looks the same on every screen
        // density.
        rv_list.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(1)
                , false));
        // Binding to rv_list lets the adapter call onLoadMoreRequested when the list is scrolled
        // near its end.
        postImgAdepter.setOnLoadMoreListener(this, rv_list);
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.post_fragment_layout;
    }

    @Override
    protected invitationPresenter createPresenter() {
        return new invitationPresenter();
    }

    @Override
    protected void lazyLoadData() {
        // On the first show page is still 1, so this response replaces the list in setData.
        getPresenter().getUserInfo(RequestUid , RequestType+"" , page);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request so that setData sees page > 1 and appends. If the
        // request fails, showLoadFailed lowers it again: a failed page 2 returns it to 1, and the
        // next load-more asks for page 2 again.
        ++ page;
        getPresenter().getUserInfo(RequestUid , RequestType+"" , page);
    }

    @Override
    public void requestError() {

    }

    @Override
    public void requestSuccess(List<PostBean> list) {
          setData(list);
    }

    public void refresh(){
        // Resetting to 1 makes the reply go through setData's replace branch, so setNewData
        // discards the pages loaded so far.
        page = 1;
        getPresenter().getUserInfo(RequestUid , RequestType+"" , page);
    }

    @Override
    public void onNoNetwork() {
        super.onNoNetwork();
        showLoadFailed();
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        showLoadFailed();
    }

    private void showLoadFailed() {
        // First page failing shows the error view; later pages keep loaded items, roll the page
        // back and only mark load-more failed.
        if (page == 1){
            List<PostBean> list = new ArrayList<>();
            // The data is cleared first because the adapter shows its empty view only when it has
            // no items; the error view set next would stay hidden behind stale rows.
            postImgAdepter.setNewData(list);
            postImgAdepter.setEmptyView(getNetWorkErrorView());
        }else {
            page -- ;
            postImgAdepter.loadMoreFail();
        }
    }

    /**
     * Binds each PostBean to one grid cell: a cover image and the value of getGive shown in
     * zan_tv.
     */
    static class  PostImgAdepter extends BaseQuickAdapter<PostBean , BaseViewHolder>{

        public PostImgAdepter() {
            super(R.layout.item_post_img_adepter);
        }

        @Override
        protected void convert(BaseViewHolder helper, PostBean item) {
            // Registers the image as a child click target, which is what triggers the
            // OnItemChildClickListener set in init.
            helper.addOnClickListener(R.id.user_img);
            helper.setText(R.id.zan_tv,item.getGive());
            // The content is read as comma-separated image paths with spaces removed, and the
            // first one becomes the cover, e.g. "a.jpg, b.jpg" gives ["a.jpg","b.jpg"] and loads
            // "a.jpg".
            List<String> strings = Arrays.asList(item.getContent().replace(" " , "").split(","));
            if (strings.size() > 0){
                ImageUtil.loadImageMemory(MyApplication.getContext(), strings.get(0),((ImageView)helper.getView(R.id.user_img)));
            }else {
                ImageUtil.loadImageMemory(MyApplication.getContext(), item.getContent(),((ImageView)helper.getView(R.id.user_img)));
            }
        }
    }

    /**
     * Built fresh on each call and shown by setData when the first page comes back empty.
     */
    private View getEmptyView() {
        RvEmptyView emptyView = new RvEmptyView(getActivity());

        View view = emptyView.setText("暂无相册数据哦~")
                .build();
        emptyView.setBtOnClickListener(() -> {

        });
        return view;
    }

    /**
     * Shown only by showLoadFailed when the first page fails, after the list has been cleared.
     */
    private View getNetWorkErrorView() {
        RvNetErrorView emptyView = new RvNetErrorView(getActivity());

        View view = emptyView.setText("相册数据加载异常")
                .build();
        emptyView.setBtOnClickListener(() -> {

        });
        return view;
    }

    /**
     * Must run after page has been set for the request that produced data, because page alone
     * decides whether data replaces or extends the list.
     */
    public void setData(List<PostBean> data) {
        if (page == 1) {
            if (data.size() > 0) {
                postImgAdepter.setNewData(data);
                // A first page of fewer than 10 items is taken as the whole result and ends
                // load-more at once, e.g. 7 items means no second request.
                if (data.size() < 10) {
                    postImgAdepter.loadMoreEnd();
                }
            } else {
                //empty view
                List<PostBean> mData = new ArrayList<>();
                postImgAdepter.setNewData(mData);
                // The empty list set just above is what lets this view appear.
                postImgAdepter.setEmptyView(getEmptyView());
            }
        } else {
            // Later pages end load-more only when one comes back empty: a page 2 of 4 items is
            // appended, and load-more stops only when page 3 returns 0.
            if (data.size() <= 0) {
                postImgAdepter.loadMoreEnd();
            } else {
                postImgAdepter.addData(data);
                // Marks this load-more as finished, so the adapter can ask for the next page on
                // further scrolling.
                postImgAdepter.loadMoreComplete();
            }
        }
    }

}
