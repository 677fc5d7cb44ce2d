/*
 * Paged list of one category of promoted ads, chosen by requestType, with pull-to-refresh,
 * load-more and per-row action buttons. refresh() and onLoadMoreRequested() set page and then ask
 * the presenter for that page. ResponseGoodsListSuccess passes the rows to setData, which replaces
 * or appends based on that same page field, so page must match the request in flight. Row buttons
 * call the presenter, and its success callbacks remove the affected ad through onItemRefresh. The
 * timeout and no-network callbacks swap in a retry view or roll page back.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.promotion.AppAdvertiseActivity;
import com.dravedex.simplechat.ui.promotion.bean.GoodsPromoteBean;
import com.dravedex.simplechat.ui.promotion.constract.AdPromoteConstract;
import com.dravedex.simplechat.ui.promotion.presenter.AdPromotePresenter;
import com.dravedex.simplechat.ui.user.person.RvEmptyView;
import com.dravedex.simplechat.ui.user.person.RvNetErrorView;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.haozhang.lib.SlantedTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpFragment;

public class AdvertiseChildPromotionFragment extends BaseMvpFragment<AdPromoteConstract.AdPromoteView, AdPromotePresenter> implements AdPromoteConstract.AdPromoteView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Built in initRv during init, before the first request; setData, onItemRefresh and the error
     * callbacks all write to it.
     */
    private GoodsChildPromotionAdepter goodsChildPromotionAdepter;
    /**
     * 1-based page of the latest request; setData reads it to choose between replacing the list
     * (page 1) and appending to it (later pages).
     */
    private int page = 1;
    /**
     * Ad category sent with every list request; a value of 4 also turns on the status label in
     * each row.
     */
    private int requestType;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * The type is stored on the field and in arguments, so it is restored if the system recreates
     * the fragment.
     */
    public static AdvertiseChildPromotionFragment getInstance(int type) {
        AdvertiseChildPromotionFragment fragment = new AdvertiseChildPromotionFragment();
        fragment.requestType = type;
        Bundle args = new Bundle();
        args.putInt("requestType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.goods_child_promotion_fragment_layout;
    }

    @Override
    protected void init() {
        super.init();
        // requestType is restored from arguments before refresh sends it. With no arguments, or no
        // such key, the value set by getInstance stays.
        if (getArguments() != null) {
            requestType = getArguments().getInt("requestType", requestType);
        }
        // initRv runs before refresh() so the adapter that setData and the error callbacks use is
        // already in place.
        initRv();
        refresh();

        // Pull-to-refresh resets to page 1; dimiss() ends the spinner when the list or an error
        // comes back.
        smartRefresh.setOnRefreshListener(refreshLayout -> refresh());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected AdPromotePresenter createPresenter() {
        return new AdPromotePresenter();
    }

    /**
     * bindToRecyclerView lets the adapter own the list's empty and load-more views.
     * setOnLoadMoreListener makes scrolling to the end call this fragment's onLoadMoreRequested.
     */
    private void initRv() {

        goodsChildPromotionAdepter = new GoodsChildPromotionAdepter();

        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(goodsChildPromotionAdepter);
        goodsChildPromotionAdepter.bindToRecyclerView(rv_list);
        goodsChildPromotionAdepter.setOnLoadMoreListener(this, rv_list);
        // Only the four views registered with addOnClickListener in convert reach this listener.
        // position indexes the adapter's data list, the same list setData fills.
        goodsChildPromotionAdepter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The numeric ad_id is joined to an empty string to form the String id that the
                // presenter receives and that onItemRefresh later compares against.
                GoodsPromoteBean item = goodsChildPromotionAdepter.getData().get(position);
                switch (view.getId()) {
                    case R.id.reset_up:
                        ///冲新上架
                        getPresenter().GoGoodsUp("" + item.getAd_id(), 2);

                        break;
                    case R.id.cance_tv:
                        //取消推广

                        getPresenter().GoCanceGoodsAd("" + item.getAd_id(), 2);
                        break;
                    case R.id.reset_edit_tv:
                        ///重新编辑
                        String adverId = "" + item.getAd_id();
                        // Editing opens AppAdvertiseActivity with the ad id as the "adId" string
                        // extra; the row stays in this list.
                        Intent intent = new Intent(getActivity(), AppAdvertiseActivity.class);
                        intent.putExtra("adId", adverId);
                        startActivity(intent);
                        break;
                    case R.id.down_tv:
                        //取消上架
                        getPresenter().GoDownGoods("" + item.getAd_id(), 2);
                        break;
                }

            }
        });
    }


    @Override
    public void ResponseGoodsListSuccess(List<GoodsPromoteBean> goodsPromoteBeans) {
        // The refresh spinner stops before rows are applied, so a pull-to-refresh ends whether the
        // page is empty or not.
        dimiss();
        setData(goodsPromoteBeans);
    }

    @Override
    public void goodsCanceSuccess(String adId) {
        // Cancel, take-down and relist successes all remove the row for adId locally instead of
        // refetching the page.
        onItemRefresh(adId);
    }

    @Override
    public void goodsDownSuccess(String adId) {
        onItemRefresh(adId);
    }

    @Override
    public void goodsUpSuccess(String adId) {
        onItemRefresh(adId);
    }

    @Override
    public void onLoadMoreRequested() {
        // page rises before the request so setData appends. If the request times out, onTimeout
        // lowers it again: at page 3 it falls back to 2, and the next scroll asks for 3 again.
        page++;
        getPresenter().getAdsList(requestType, page);
    }

    public void refresh() {
        // Resetting to 1 makes the next setData replace the adapter's data instead of appending.
        page = 1;
        getPresenter().getAdsList(requestType, page);
    }

    public void setData(List<GoodsPromoteBean> list) {
        // First page with 7 rows: they replace the list, and being under 10, load-more ends at
        // once. First page with none: the list is cleared and the empty view shown. Later page
        // with rows: appended and load-more re-armed. Later page with none: load-more ends.
        if (page == 1) {
            if (list.size() > 0) {
                goodsChildPromotionAdepter.setNewData(list);
                if (list.size() < 10) {
                    // 显示加载到底的提示
                    goodsChildPromotionAdepter.loadMoreEnd();
                }
            } else {
                //  显示空布局
                goodsChildPromotionAdepter.setNewData(new ArrayList<>());
                goodsChildPromotionAdepter.setEmptyView(getEmptyView());
            }
        } else {
            if (list.size() <= 0) {
                //显示加载到底的提示
                goodsChildPromotionAdepter.loadMoreEnd();
            } else {
                goodsChildPromotionAdepter.addData(list);
                goodsChildPromotionAdepter.loadMoreComplete();
            }
        }
    }

    /**
     * Builds a fresh empty-state view on each call; its button gets a listener with an empty body.
     */
    private View getEmptyView() {
        String msg = "暂无广告推广数据哦~";
        RvEmptyView emptyView = new RvEmptyView(getActivity());
        View view = emptyView.setText(msg)
                .build();
        emptyView.setBtOnClickListener(() -> {
        });
        return view;
    }

    /**
     * Error view whose button reruns refresh(), reloading from page 1 and discarding any later
     * pages.
     */
    private View getNetWorkErrorView() {
        String content = "广告推广数据加载异常";
        RvNetErrorView netErrorView = new RvNetErrorView(getActivity());

        View view = netErrorView.setText(content)
                .build();
        netErrorView.setBtOnClickListener(() -> refresh());
        return view;
    }

    @Override
    public void onNoNetwork() {
        super.onNoNetwork();
        // Unlike onTimeout, this clears the list and shows the retry view whatever the current
        // page.
        dimiss();
        goodsChildPromotionAdepter.setNewData(new ArrayList<>());
        goodsChildPromotionAdepter.setEmptyView(getNetWorkErrorView());
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        dimiss();
        // On the first page there are no rows to keep, so the retry view replaces the list. On
        // later pages the loaded rows stay and the load-more footer shows its failed state.
        if (page == 1) {
            goodsChildPromotionAdepter.setNewData(new ArrayList<>());
            goodsChildPromotionAdepter.setEmptyView(getNetWorkErrorView());
        } else {
            page--;
            goodsChildPromotionAdepter.loadMoreFail();
        }

    }

    //刷新刷新列表
    public void dimiss() {
        // Finishes only a refresh in progress, so load-more responses leave the refresh layout
        // alone.
        if (smartRefresh.isRefreshing()) {
            if (smartRefresh != null) {
                smartRefresh.finishRefresh();


            }
        }
    }


    public void onItemRefresh(String id) {
        // Removes every row whose id string equals id. k-- after a removal re-checks the index the
        // next row shifted into. For ids 5, 7, 5 and id "5": index 0 goes, then 7 is checked at 0,
        // then 5 at 1 goes, leaving 7.
        for (int k = 0; k < goodsChildPromotionAdepter.getData().size(); k++) {
            String goodsId = "" + goodsChildPromotionAdepter.getData().get(k).getAd_id();
            if (id.equals(goodsId)) {
                goodsChildPromotionAdepter.getData().remove(k);
                k--;
            }
        }
        // Rows are removed straight from getData(), which sends no item notifications, so a full
        // notifyDataSetChanged redraws the list before the empty check.
        goodsChildPromotionAdepter.notifyDataSetChanged();
        // When the last row goes, the empty view takes over, just as for an empty first page.
        if (goodsChildPromotionAdepter.getData().size() <= 0) {
            //  显示空布局
            goodsChildPromotionAdepter.setNewData(new ArrayList<>());
            goodsChildPromotionAdepter.setEmptyView(getEmptyView());
        }
    }


    /**
     * Row adapter; each bind wires the four action buttons, fills the image and text, builds the
     * label grid and sets button visibility from button_type.
     */
    class GoodsChildPromotionAdepter extends BaseQuickAdapter<GoodsPromoteBean, BaseViewHolder> {


        public GoodsChildPromotionAdepter() {
            super(R.layout.item_goods_child_new_promotion);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsPromoteBean item) {

            // Registering these ids is what routes their taps to the fragment's
            // OnItemChildClickListener with the row position.
            helper.addOnClickListener(R.id.reset_edit_tv)
                    .addOnClickListener(R.id.cance_tv)
                    .addOnClickListener(R.id.reset_up)
                    .addOnClickListener(R.id.down_tv);

            ImageUtil.loadImageMemory(MyApplication.getContext(), item.getImage(), (ImageView) helper.getView(R.id.user_head_img));
            helper.setText(R.id.goods_name_tv, item.getName());
            helper.setText(R.id.commit_time_tv, "到期时间: " + item.getCreate_time());
            helper.setText(R.id.money_tv, " " + item.getPrice());
            helper.setText(R.id.refuse_reason_tv, item.getRefuse_reason());
            helper.setText(R.id.refuse_reason_tv, item.getRefuse_reason());
            SlantedTextView state_tv = helper.getView(R.id.state_tv);

            // Only category 4 shows the slanted status label with the item's status text;
            // requestType is read from the enclosing fragment.
            if (requestType == 4) {
                state_tv.setVisibility(View.VISIBLE);
                state_tv.setText(item.getStatus_text());
            }

            // A new label adapter and two-column grid are created on every bind, so each row's
            // nested list holds only that item's labels.
            labelAdepter labelAdepter = new labelAdepter();
            RecyclerView rv_list = helper.getView(R.id.rv_list);
            rv_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rv_list.setAdapter(labelAdepter);
            labelAdepter.setNewData(item.getLabelBeans());

            //button_type	1-取消推荐 2-重新提交 3-取消上架 4-重新上架
            switch (item.getButton_type()) {
                // setGone(id, true) makes a view visible and false makes it gone. Case 0 hides all
                // four buttons and the reason block, and each case from 1 to 4 shows exactly one
                // button. Any other value matches no case and changes nothing.
                case 0://一个没有
                    helper.setGone(R.id.cance_tv, false);
                    helper.setGone(R.id.reset_up, false);
                    helper.setGone(R.id.reset_edit_tv, false);
                    helper.setGone(R.id.down_tv, false);
                    helper.setGone(R.id.refuse_reason_ll, false);
                    break;
                case 1:
                    helper.setGone(R.id.cance_tv, true);
                    helper.setGone(R.id.reset_up, false);
                    helper.setGone(R.id.reset_edit_tv, false);
                    helper.setGone(R.id.down_tv, false);
                    helper.setGone(R.id.refuse_reason_ll, false);
                    break;
                case 2:
                    helper.setGone(R.id.cance_tv, false);
                    helper.setGone(R.id.reset_up, false);
                    helper.setGone(R.id.reset_edit_tv, true);
                    helper.setGone(R.id.down_tv, false);
                    // Case 2 shows the refuse_reason_ll container, while the other cases hide it.
                    helper.setGone(R.id.refuse_reason_ll, true);
                    break;
                case 3:
                    helper.setGone(R.id.cance_tv, false);
                    helper.setGone(R.id.reset_up, false);
                    helper.setGone(R.id.reset_edit_tv, false);
                    helper.setGone(R.id.down_tv, true);
                    helper.setGone(R.id.refuse_reason_ll, false);
                    break;
                case 4:
                    helper.setGone(R.id.cance_tv, false);
                    helper.setGone(R.id.reset_up, true);
                    helper.setGone(R.id.reset_edit_tv, false);
                    helper.setGone(R.id.down_tv, false);
                    helper.setGone(R.id.refuse_reason_ll, false);
                    break;
            }
        }
    }

    /**
     * Cell adapter for an item's labels, each shown as a title followed by a colon and a value.
     */
    class labelAdepter extends BaseQuickAdapter<GoodsPromoteBean.LabelBean, BaseViewHolder> {
        public labelAdepter() {
            super(R.layout.label_adepter_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsPromoteBean.LabelBean item) {
            helper.setText(R.id.title_tv, item.getTitle() + ":");
            // An is_red of 1 picks the first colour for the value; any other number, including 0,
            // picks the second.
            if (item.getIs_red() == 1) {
                //红色
                helper.setTextColor(R.id.price_tv, Color.parseColor("#E64461"));
            } else {
                helper.setTextColor(R.id.price_tv, Color.parseColor("#6B7187"));
            }

            helper.setText(R.id.price_tv, item.getValue());
        }
    }
}
