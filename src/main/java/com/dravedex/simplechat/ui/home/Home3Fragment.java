/*
 * Lists goods in a two-column grid with pull-to-refresh and load-more. A single ArrayList,
 * goodsList, is shared by the adapter and the PageHelper. Refresh, load-more and the first lazy
 * load all call getData(), which asks the presenter for pageHelper's current page. onGetGoodsList
 * hands the reply back to pageHelper, which also gets the adapter refresh to run.
 */
package com.dravedex.simplechat.ui.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.home.components.bean.goods.ShopGoodsItemBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.Home3Presenter;
import com.dravedex.simplechat.tools.recylcerview.GridSpacingItemDecoration;
import com.dravedex.simplechat.widgets.PageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.mvp.BaseMvpFragment;
import org.privirix.core.tools.DimensionHelper;

/**
 * The shop tab: the goods list a page at a time (pull to refresh, scroll for more); a row opens
 * the goods' details.
 */
public class Home3Fragment extends BaseMvpFragment<HomeContract.Home3View, Home3Presenter> implements HomeContract.Home3View {

    /**
     * The same list object is given to the adapter and to pageHelper; replacing it instead of
     * changing it would split them.
     */
    private List<ShopGoodsItemBean> goodsList;
    private FastAdapter<ShopGoodsItemBean> adapter;
    private PageHelper<ShopGoodsItemBean> pageHelper;

    @Override
    protected Home3Presenter createPresenter() {
        return new Home3Presenter();
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_home3;
    }

    @Override
    protected void initView() {
        SmartRefreshLayout refreshLayout = getView().findViewById(R.id.home3RefreshLayout);
        RecyclerView recyclerView = getView().findViewById(R.id.home3RecyclerView);
        goodsList = new ArrayList<>();
        // Two columns here must match the span count of 2 passed to the spacing decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The spacing is 8dp; true also puts the gap on the outer edges of the grid.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DimensionHelper.dip2px(8), true));
        adapter = new FastAdapter<ShopGoodsItemBean>(getContext(), goodsList, R.layout.item_home3_goods) {
            @Override
            protected void onHolderCreated(ViewHolder holder) {
                // GoodsDetailsActivity.start(context, id), named by class so this tab doesn't
                // depend on the details screen's parts.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent()
                        .setClassName(v.getContext(), "com.dravedex.simplechat.ui.home.home3.GoodsDetailsActivity")
                        .putExtra("id", getDataList().get(holder.getAdapterPosition()).product_id)));
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, ShopGoodsItemBean item) {
                // Each row binds the image, name, price and sales count.
                holder.image(R.id.ivGoodsImage, item.image);
                holder.text(R.id.tvGoodsName, item.name);
                // as the goods page shows it: type 1 is a coin price with its icon, others a currency price
                holder.setVisibility(R.id.ivCoinsIcon, item.type == 1 ? View.VISIBLE : View.GONE);
                // Example: price "20" shows as "20" next to the coin icon when type is 1, and as
                // "¥20" for any other type.
                holder.text(R.id.tvGoodsPrice, item.type == 1 ? item.price : "¥" + item.price);
                // Sales text is "已售 " plus the number, e.g. "已售 35".
                holder.text(R.id.tvGoodsSales, "已售 " + item.sales);
            }
        };
        recyclerView.setAdapter(adapter);

        // Created after the adapter so that the list it receives is the same one the adapter
        // shows.
        pageHelper = PageHelper.inject(this);
        // Both listeners run the same request; which page is asked for depends only on
        // pageHelper.getPage().
        pageHelper.setDataList(goodsList)
                .setupRefreshLayout(refreshLayout)
                .setOnRefreshListener(layout -> getData())
                .setOnLoadMoreListener(layout -> getData());
    }

    /**
     * Empty: loading waits for lazyLoadData.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoadData() {
        // The first fetch happens only when the tab is first shown, not when the fragment is
        // created.
        getData();
    }

    private void getData() {
        // The reply comes back through onGetGoodsList, not as a return value.
        getPresenter().getGoodsProductList(pageHelper.getPage());
    }

    @Override
    public void onGetGoodsList(List<ShopGoodsItemBean> goodsItemBeans) {
        // pageHelper takes the page of results and the adapter refresh to call once the list is
        // updated.
        pageHelper.handleResultData(goodsItemBeans, adapter::notifyDataSetChanged);
    }
}
