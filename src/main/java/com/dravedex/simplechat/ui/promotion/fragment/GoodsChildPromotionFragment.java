/*
 * Shows one paged list of goods promotions for a single requestType and lets the user act on each
 * row. init reads requestType, builds the adapter, requests page 1 from GoodsListPresenter and
 * wires pull-to-refresh to request page 1 again. The presenter answers through
 * ResponseGoodsListSuccess, which passes rows to setData; setData either replaces or appends them
 * depending on the shared page counter. Each row's action buttons call presenter operations, and
 * their success callbacks remove the row whose ad id matches. No-network and timeout callbacks
 * swap in an error view or step the page counter back.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.promotion.CreateGoodsActivity;
import com.dravedex.simplechat.ui.promotion.bean.GoodsPromoteBean;
import com.dravedex.simplechat.ui.promotion.constract.GoodsListConstract;
import com.dravedex.simplechat.ui.promotion.presenter.GoodsListPresenter;
import com.dravedex.simplechat.ui.user.person.RvEmptyView;
import com.dravedex.simplechat.ui.user.person.RvNetErrorView;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.haozhang.lib.SlantedTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpFragment;

public class GoodsChildPromotionFragment extends BaseMvpFragment<GoodsListConstract.GoodsListView, GoodsListPresenter>implements GoodsListConstract.GoodsListView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Sent with every list request; the parent GoodsPromotionFragment passes 1 to 4, and the value
     * 4 also makes each row show its status label.
     */
    private int requestType;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private GoodsChildPromotionAdepter goodsChildPromotionAdepter;
    /**
     * Number of the most recently requested page, starting at 1; refresh resets it, load-more
     * raises it, and a timeout on a later page lowers it again.
     */
    private int page = 1;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * requestType is set on the instance and kept in arguments, so it survives when the system
     * recreates the fragment.
     */
    public static GoodsChildPromotionFragment getInstance(int requestType) {
        GoodsChildPromotionFragment goodsChildPromotionFragment = new GoodsChildPromotionFragment();
        goodsChildPromotionFragment.requestType = requestType;
        Bundle args = new Bundle();
        args.putInt("requestType", requestType);
        goodsChildPromotionFragment.setArguments(args);
        return goodsChildPromotionFragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutResource() {
        return R.layout.goods_child_promotion_fragment_layout;
    }

    @Override
    protected void init() {
        super.init();
        Bundle args = getArguments();
        // The saved argument wins over the field, and the field value is the fallback, so an
        // instance from getInstance keeps its value either way.
        if (args != null) {
            requestType = args.getInt("requestType", requestType);
        }
        // The adapter must exist before refresh runs, because the response path through setData
        // writes straight into goodsChildPromotionAdepter.
        initRv();
        refresh();
        smartRefresh.setOnRefreshListener((RefreshLayout refreshlayout) -> refresh());
    }

    @Override
    protected GoodsListPresenter createPresenter() {
        return new GoodsListPresenter();
    }

    private void initRv() {
        goodsChildPromotionAdepter = new GoodsChildPromotionAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(goodsChildPromotionAdepter);
        // Attaching the adapter to rv_list lets the adapter manage the empty view and the
        // load-more footer used in setData, onNoNetwork and onTimeout.
        goodsChildPromotionAdepter.bindToRecyclerView(rv_list);
        goodsChildPromotionAdepter.setOnLoadMoreListener(this, rv_list);
        goodsChildPromotionAdepter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the adapter's data list, so the bean is the row whose button
                // was tapped.
                GoodsPromoteBean bean = goodsChildPromotionAdepter.getData().get(position);
                switch (view.getId()) {
                    case R.id.reset_edit_tv:
                        // The ad id is turned into a string by concatenation, the same form
                        // onItemRefresh compares against when a success callback returns the id.
                        String adId = bean.getAd_id() + "";
                        Intent intent = new Intent(getActivity(), CreateGoodsActivity.class);
                        intent.putExtra("adId", adId);
                        startActivity(intent);
                        break;
                    case R.id.cance_tv:
                        // The cancel, up and down actions go to the presenter; when they succeed,
                        // the matching callbacks below remove the row locally instead of reloading
                        // the list.
                        getPresenter().GoCanceGoodsAd(bean.getAd_id() + "", 1);
                        break;
                    case R.id.reset_up:
                        getPresenter().GoGoodsUp(bean.getAd_id() + "", 1);
                        break;
                    case R.id.down_tv:
                        getPresenter().GoDownGoods(bean.getAd_id() + "", 1);
                        break;
                }
            }
        });
    }

    @Override
    public void ResponseGoodsListSuccess(List<GoodsPromoteBean> data) {
        // The pull-to-refresh spinner is stopped before the rows are applied.
        dimiss();
        setData(data);
    }

    class GoodsChildPromotionAdepter extends BaseQuickAdapter<GoodsPromoteBean, BaseViewHolder> {

        public GoodsChildPromotionAdepter() {
            super(R.layout.item_goods_child_new_promotion);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsPromoteBean bean) {
            // Only child views registered here reach onItemChildClick, so a new button needs an
            // entry both here and in that switch.
            helper.addOnClickListener(R.id.reset_edit_tv)
                    .addOnClickListener(R.id.cance_tv)
                    .addOnClickListener(R.id.reset_up)
                    .addOnClickListener(R.id.down_tv);
            ImageUtil.loadImageMemory(MyApplication.getContext(), bean.getImage(), helper.getView(R.id.user_head_img));
            helper.setText(R.id.goods_name_tv, bean.getName());
            helper.setText(R.id.commit_time_tv, "到期时间: " + bean.getCreate_time());
            helper.setText(R.id.money_tv, (" ") + bean.getPrice());
            helper.setText(R.id.refuse_reason_tv, bean.getRefuse_reason());
            helper.setText(R.id.refuse_reason_tv, bean.getRefuse_reason());
            // Each bind makes a new label adapter with a two-column grid and fills it with the
            // bean's label list.
            labelAdepter saleAdapter = new labelAdepter();
            RecyclerView sale_recyclerview = helper.getView(R.id.rv_list);
            sale_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            sale_recyclerview.setAdapter(saleAdapter);
            saleAdapter.setNewData(bean.getLabelBeans());

            SlantedTextView stvMulti = helper.getView(R.id.state_tv);
            // Only the list with requestType 4 makes the slanted status label visible and fills in
            // its text.
            if (requestType == 4) {
                stvMulti.setVisibility(View.VISIBLE);
                stvMulti.setText(bean.getStatus_text());
            }

            // In setGone, true means visible and false means gone. button_type picks which single
            // action is shown: 0 shows none, 1 shows cancel, 2 shows edit, 3 shows take-down and 4
            // shows put-up.
            switch (bean.getButton_type()) {
                case 0:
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
                // Type 2 shows refuse_reason_ll and refuse_reason_tv instead of hiding
                // refuse_reason_ll like the other cases.
                case 2:
                    helper.setGone(R.id.cance_tv, false);
                    helper.setGone(R.id.reset_up, false);
                    helper.setGone(R.id.reset_edit_tv, true);
                    helper.setGone(R.id.down_tv, false);
                    helper.setGone(R.id.refuse_reason_ll, true);
                    helper.setGone(R.id.refuse_reason_tv, true);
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
     * All three success callbacks share one outcome: the row with the returned ad id leaves the
     * list.
     */
    @Override
    public void goodsCanceSuccess(String id) {
        onItemRefresh(id);
    }

    @Override
    public void goodsDownSuccess(String id) {
        onItemRefresh(id);
    }

    @Override
    public void goodsUpSuccess(String id) {
        onItemRefresh(id);
    }

    /**
     * Renders one title and value pair from a goods row's label list.
     */
    class labelAdepter extends BaseQuickAdapter<GoodsPromoteBean.LabelBean, BaseViewHolder> {

        public labelAdepter() {
            super(R.layout.label_adepter_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsPromoteBean.LabelBean bean) {

            helper.setText(R.id.title_tv, bean.getTitle() + ":");
            // An is_red value of 1 draws the value in red; any other value draws it in grey.
            if (bean.getIs_red() == 1) {
                helper.setTextColor(R.id.price_tv, Color.parseColor("#E64461"));
            } else {
                helper.setTextColor(R.id.price_tv, Color.parseColor("#6B7187"));
            }
            helper.setText(R.id.price_tv, bean.getValue());
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so the reply reaches setData with page above 1
        // and is appended.
        page++;
        getPresenter().getGoodsList(requestType, page);

    }

    public void refresh() {
        // The page is reset before the request, so the reply replaces the whole list.
        page = 1;
        getPresenter().getGoodsList(requestType, page);
    }

    public void setData(List<GoodsPromoteBean> data) {
        // Worked cases: on page 1, 7 rows replace the list and, being fewer than 10, end load-more
        // at once, while 0 rows show the empty view. On page 3, 0 rows end load-more, and 10 rows
        // are appended and the footer is reset for the next load.
        if (page == 1) {
            if (data.size() > 0) {
                goodsChildPromotionAdepter.setNewData(data);
                if (data.size() < 10) {
                    goodsChildPromotionAdepter.loadMoreEnd();
                }
            } else {
                goodsChildPromotionAdepter.setNewData(new ArrayList<>());
                goodsChildPromotionAdepter.setEmptyView(getEmptyView());
            }
        } else {
            if (data.size() <= 0) {
                goodsChildPromotionAdepter.loadMoreEnd();
            } else {
                goodsChildPromotionAdepter.addData(data);
                goodsChildPromotionAdepter.loadMoreComplete();
            }
        }
    }

    /**
     * Builds the view shown when a list has no goods promotion rows.
     */
    private View getEmptyView() {
        RvEmptyView rvEmptyView = new RvEmptyView(getActivity());
        View emptyView = rvEmptyView.setText("暂无商品推广数据哦~").build();
        rvEmptyView.setBtOnClickListener(() -> {

        });
        return emptyView;
    }

    /**
     * Builds the load-error view; its button reloads from page 1.
     */
    private View getNetWorkErrorView() {
        RvNetErrorView rvNetErrorView = new RvNetErrorView(getActivity());
        View netErrorView = rvNetErrorView.setText("商品推广数据加载异常").build();
        rvNetErrorView.setBtOnClickListener(() -> refresh());
        return netErrorView;
    }

    @Override
    public void onNoNetwork() {
        super.onNoNetwork();
        dimiss();
        // The list is cleared and the error view is shown whatever page was being loaded.
        goodsChildPromotionAdepter.setNewData(new ArrayList<>());
        goodsChildPromotionAdepter.setEmptyView(getNetWorkErrorView());
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        dimiss();
        // A timeout on page 1 replaces the list with the error view. On a later page the counter
        // steps back, so the next load-more asks for the same page again, and the footer switches
        // to its failed state.
        if (page == 1) {
            goodsChildPromotionAdepter.setNewData(new ArrayList<>());
            goodsChildPromotionAdepter.setEmptyView(getNetWorkErrorView());
        } else {
            page--;
            goodsChildPromotionAdepter.loadMoreFail();
        }
    }

    public void dimiss() {
        // smartRefresh is null once the bindings are cleared, so a late presenter reply must not
        // touch it.
        if (smartRefresh != null && smartRefresh.isRefreshing()) {
            smartRefresh.finishRefresh();
        }
    }

    public void onItemRefresh(String id) {
        // After a removal the next row shifts into slot i, so i steps back to recheck that slot;
        // this removes every row carrying the id.
        for (int i = 0; i < goodsChildPromotionAdepter.getData().size(); i++) {
            if (id.equals(goodsChildPromotionAdepter.getData().get(i).getAd_id() + "")) {
                goodsChildPromotionAdepter.getData().remove(i);
                i--;
            }
        }
        goodsChildPromotionAdepter.notifyDataSetChanged();
        // If the last row was removed, the list is reset and the empty view takes its place.
        if (goodsChildPromotionAdepter.getData().size() <= 0) {
            goodsChildPromotionAdepter.setNewData(new ArrayList<>());
            goodsChildPromotionAdepter.setEmptyView(getEmptyView());
        }
    }
}
