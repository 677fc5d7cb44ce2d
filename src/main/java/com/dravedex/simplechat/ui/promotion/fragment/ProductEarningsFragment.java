/*
 * Shows a paged list of per-product earnings in a RecyclerView, fed by ProductEarningsPresenter.
 * init builds the adapter and asks for page 1. Reaching the list's end calls onLoadMoreRequested,
 * which advances page and asks again. Each response reaches setData, where page decides whether
 * rows replace or extend the list. Timeouts and lost network show a retry view whose button calls
 * refresh, which restarts at page 1.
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

public class ProductEarningsFragment extends BaseMvpFragment<ProductEarningsConstract.ProductEarningsView, ProductEarningsPresenter> implements ProductEarningsConstract.ProductEarningsView, BaseQuickAdapter.RequestLoadMoreListener {

    public static ProductEarningsFragment getInstance() {
        ProductEarningsFragment productEarningsFragment = new ProductEarningsFragment();
        return productEarningsFragment;
    }

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private  ProductEarningsAdepter productEarningsAdepter;

    /**
     * Page of the latest request; setData reads it to tell a first page from an appended one, and
     * onTimeout steps it back after a failed load-more.
     */
    private int  page=1;

    /**
     * Sent by refresh and load-more; nothing here changes it from 1.
     */
    private int type=1;
    @Override
    protected void init() {
        super.init();
        initRv();
        // The literal 1 matches the type field's value.
        getPresenter().getGoodsHabitList(page,1);
    }
    public void refresh()
    {
        page=1;
        getPresenter().getGoodsHabitList(page,type);
    }
    @Override
    protected ProductEarningsPresenter createPresenter() {
        return new ProductEarningsPresenter();
    }

    private void  initRv()
    {
        productEarningsAdepter=new ProductEarningsAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(productEarningsAdepter);
        productEarningsAdepter.bindToRecyclerView(rv_list);
        // Reaching the list's end then calls onLoadMoreRequested on this fragment.
        productEarningsAdepter.setOnLoadMoreListener(this,rv_list);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {


    }

    @Override
    protected int setLayoutResource() {
        return R.layout.earnings_fragment_layout;
    }

    @Override
    public void getSuccessList(List<GoodsHabitListBean> goodsHabitListList) {
        setData(goodsHabitListList);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; a timeout lowers it again so a retry asks for the same page.
        page=page+1;
        getPresenter().getGoodsHabitList(page,type);
    }

    /**
     * Example: page 1 with 7 rows replaces the list and, as 7 < 10, ends load-more. With 10 rows
     * load-more stays open, and if page 2 then returns 0 rows, load-more ends. A non-empty later
     * page is appended and the footer made ready for the next request. data must not be null,
     * since size() is called on it.
     */
    public  void  setData(List<GoodsHabitListBean> data) {
        if (page==1)
        {
            if (data.size()>0) {
                productEarningsAdepter.setNewData(data);
                if (data.size()<10)
                {
                    productEarningsAdepter.loadMoreEnd();
                }
            }else
            {
                // An empty first page clears old rows and shows the no-data view.
                productEarningsAdepter.setNewData(new ArrayList<GoodsHabitListBean>());
                productEarningsAdepter.setEmptyView(getEmptyView());
            }
        }else
        {
            if (data.size()>0)
            {
                productEarningsAdepter.addData(data);
                productEarningsAdepter.loadMoreComplete();
            }else
            {
                productEarningsAdepter.loadMoreEnd();
            }
        }
    }

    private View  getEmptyView() {
        RvEmptyView rvEmptyView = new RvEmptyView(getActivity());
        View empty = rvEmptyView.setText("暂无数据哦~").build();
        // This button's listener does nothing.
        rvEmptyView.setBtOnClickListener(() -> {

        });
        return  empty;
    }

    private View  getNetWorkErrorView() {
        RvNetErrorView rvEmptyView = new RvNetErrorView(getActivity());
        View errorView = rvEmptyView.setText("数据加载异常").build();
        rvEmptyView.setBtOnClickListener(() -> {
          refresh();
        });
        return  errorView;
    }

    @Override
    public void onNoNetwork() {
        super.onNoNetwork();
        // Whatever page was loading, the rows are cleared and the retry view shown; page keeps its
        // value until refresh resets it.
        productEarningsAdepter.setNewData(new ArrayList<>());
        productEarningsAdepter.setEmptyView(getNetWorkErrorView());
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        // A failed first page gets the retry view; a failed later page keeps the rows already
        // shown and marks the footer failed.
        if (page==1)
        {
            productEarningsAdepter.setNewData(new ArrayList<>());
            productEarningsAdepter.setEmptyView(getNetWorkErrorView());
        }else
        {
            page=page-1;
            productEarningsAdepter.loadMoreFail();
        }
    }

    class  ProductEarningsAdepter extends BaseQuickAdapter<GoodsHabitListBean,BaseViewHolder>
    {

        public ProductEarningsAdepter() {
            super(R.layout.item_product_earnings);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsHabitListBean item) {
              helper.setText(R.id.content_tv,item.getName());
              // Appending "" turns the profit value into text; the count fields below add a label
              // suffix the same way.
              helper.setText(R.id.total_habit_tv,item.getProfit_gold()+"");
              ImageUtil.loadImageMemory(MyApplication.getContext(), item.getImage(), (ImageView) helper.getView(R.id.user_head_image));
              helper.setText(R.id.pg_tv,item.getExposure_num()+" 曝光量");
              helper.setText(R.id.click_tv,item.getClick_num()+" 点击量");
              helper.setText(R.id.comment_tv,item.getEnd_oder_num()+" 已评价");
              helper.setText(R.id.uncomment_tv,item.getNo_end_oder_num()+" 未评价");
        }
    }
}
