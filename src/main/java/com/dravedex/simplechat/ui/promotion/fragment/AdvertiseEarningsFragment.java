/*
 * Paged list of per-item advertising earnings: exposures, clicks, form_push count and profit per
 * row. init builds the adapter, then requests page 1 for type 2. Responses reach setData through
 * getSuccessList, and page decides whether rows replace or append. There is no pull-to-refresh;
 * refresh() runs only from the network-error view's button.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.promotion.bean.GoodsHabitListBean;
import com.dravedex.simplechat.ui.promotion.constract.ProductEarningsConstract;
import com.dravedex.simplechat.ui.promotion.presenter.ProductEarningsPresenter;
import com.dravedex.simplechat.ui.user.person.RvEmptyView;
import com.dravedex.simplechat.ui.user.person.RvNetErrorView;
import com.dravedex.simplechat.widgets.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpFragment;

public class AdvertiseEarningsFragment extends BaseMvpFragment<ProductEarningsConstract.ProductEarningsView, ProductEarningsPresenter> implements ProductEarningsConstract.ProductEarningsView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Built in initRv before the first request; setData and both error callbacks write to it.
     */
    private EarningsAdepter earningsAdepter;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private int page = 1;
    /**
     * Fixed type sent with every request; nothing in this class changes it.
     */
    private int type = 2;

    /**
     * No arguments are set, so every instance starts from the same page and type defaults.
     */
    public static AdvertiseEarningsFragment getInstance() {
        AdvertiseEarningsFragment fragment = new AdvertiseEarningsFragment();
        return fragment;
    }


    @Override
    protected int setLayoutResource() {
        return R.layout.earnings_fragment_layout;
    }

    @Override
    protected void init() {
        super.init();
        // initRv runs first so the adapter exists by the time the first response arrives.
        initRv();
        getPresenter().getGoodsHabitList(page, type);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected ProductEarningsPresenter createPresenter() {
        return new ProductEarningsPresenter();
    }


    private void initRv() {

        earningsAdepter = new EarningsAdepter();

        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(earningsAdepter);
        earningsAdepter.bindToRecyclerView(rv_list);
        earningsAdepter.setOnLoadMoreListener(this, rv_list);

    }


    public void refresh() {
        page = 1;
        getPresenter().getGoodsHabitList(page, type);
    }

    @Override
    public void getSuccessList(List<GoodsHabitListBean> goodsHabitListBeanList) {
        // With no refresh spinner to stop, results go straight to setData.
        setData(goodsHabitListBeanList);
    }

    @Override
    public void onLoadMoreRequested() {
        // page rises before the request; on a timeout onTimeout lowers it, so the next load-more
        // asks for the same page again.
        page++;
        getPresenter().getGoodsHabitList(page, type);
    }

    public void setData(List<GoodsHabitListBean> list) {

        // A first page under 10 rows ends load-more at once, and an empty first page shows the
        // empty view. On later pages an empty result ends load-more, and anything else is appended
        // with load-more re-armed.
        if (page == 1) {
            if (list.size() > 0) {
                earningsAdepter.setNewData(list);
                if (list.size() < 10) {
                    // 显示加载到底的提示
                    earningsAdepter.loadMoreEnd();
                }
            } else {
                //  显示空布局
                earningsAdepter.setNewData(new ArrayList<>());
                earningsAdepter.setEmptyView(getEmptyView());
            }
        } else {
            if (list.size() <= 0) {
                //显示加载到底的提示
                earningsAdepter.loadMoreEnd();
            } else {
                earningsAdepter.addData(list);
                earningsAdepter.loadMoreComplete();
            }
        }
    }

    private View getEmptyView() {
        String msg = "暂无数据哦~";
        RvEmptyView emptyView = new RvEmptyView(getActivity());
        View view = emptyView.setText(msg)
                .build();
        emptyView.setBtOnClickListener(() -> {
        });
        return view;
    }

    private View getNetWorkErrorView() {
        String content = "数据加载异常";
        RvNetErrorView netErrorView = new RvNetErrorView(getActivity());

        View view = netErrorView.setText(content)
                .build();
        // Retry reloads from page 1, replacing whatever rows were loaded.
        netErrorView.setBtOnClickListener(() -> refresh());
        return view;
    }

    @Override
    public void onNoNetwork() {
        super.onNoNetwork();
        // Loaded rows are dropped whatever the page, while onTimeout keeps them past page 1.
        earningsAdepter.setNewData(new ArrayList<>());
        earningsAdepter.setEmptyView(getNetWorkErrorView());
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        // Page 1 has no rows to keep, so the retry view replaces the list. Later pages keep their
        // rows and mark load-more as failed.
        if (page == 1) {
            earningsAdepter.setNewData(new ArrayList<>());
            earningsAdepter.setEmptyView(getNetWorkErrorView());
        } else {
            page--;
            earningsAdepter.loadMoreFail();
        }
    }


    /**
     * Numeric fields are joined to "" to become text; profit_gold fills two views, and so does
     * name.
     */
    class EarningsAdepter extends BaseQuickAdapter<GoodsHabitListBean, BaseViewHolder> {

        public EarningsAdepter() {
            super(R.layout.item_earning);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsHabitListBean item) {
            helper.setText(R.id.pg_tv, item.getExposure_num() + "");
            helper.setText(R.id.click_tv, item.getClick_num() + "");
            helper.setText(R.id.commit_tv, item.getForm_push() + "");
            helper.setText(R.id.total_habit_tv, item.getProfit_gold() + "");
            helper.setText(R.id.total_habit_tv_1, item.getProfit_gold() + "");

            helper.setText(R.id.name_tv, item.getName());
            helper.setText(R.id.content_tv, item.getName());
            ImageUtil.loadImageMemory(MyApplication.getContext(), item.getImage(), (ImageView) helper.getView(R.id.user_head_image));
        }
    }
}
