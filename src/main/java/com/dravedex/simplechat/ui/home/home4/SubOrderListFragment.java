/*
 * Shows one tab of a paged order list, filtered by the pageType given to newInstance, and keeps
 * that tab current as orders change on other screens. Loading starts in lazyLoadData or in a
 * refresh or load-more gesture. It goes through getData to the presenter, whose answer comes back
 * in onGetOrderList and is handed to the page helper with a callback that redraws the adapter. The
 * same orderList object is given to the page helper and to the adapter. The EventBus handlers
 * either remove an entry from that list directly or trigger a refresh. The subscription made in
 * init is undone in onDestroy.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.events.OrderCancelEvent;
import com.dravedex.simplechat.events.OrderCommentSuccessEvent;
import com.dravedex.simplechat.events.OrderConfirmReceivedEvent;
import com.dravedex.simplechat.events.OrderContinuePaySuccessEvent;
import com.dravedex.simplechat.events.OrderDeleteEvent;
import com.dravedex.simplechat.tools.recylcerview.EchelonLayoutManager;
import com.dravedex.simplechat.tools.recylcerview.LinearSpaceItemDecoration;
import com.dravedex.simplechat.ui.home.components.bean.OrderListItemBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.helper.OrderPresenterProxy;
import com.dravedex.simplechat.ui.home.components.presenter.SubOrderListPresenter;
import com.dravedex.simplechat.widgets.PageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.mvp.BaseMvpFragment;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.widgets.AlertDialog2;
import org.privirix.core.widgets.DataStateLayout;

public class SubOrderListFragment extends BaseMvpFragment<HomeContract.SubOrderListView, SubOrderListPresenter> implements HomeContract.SubOrderListView {

    //接口type: 	0=全部，1=待付款，2=待发货，3=待收货，4=待评价
    public static final int TYPE_ALL = 0;
    /**
     * These request type codes are one higher than the order status values checked in
     * onBindHolderData. For example, TYPE_FOR_PAYMENT is 1, while an order awaiting payment has
     * status 0.
     */
    public static final int TYPE_FOR_PAYMENT = 1;
    public static final int TYPE_FOR_SEND = 2;
    public static final int TYPE_FOR_RECEIVE = 3;
    public static final int TYPE_FOR_COMMENT = 4;

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Chooses which orders the server returns and which EventBus events make this tab reload.
     */
    private int pageType;
    /**
     * Backing list of the shown orders; it is passed to the page helper and the adapter, and the
     * event handlers remove from it in place.
     */
    private List<OrderListItemBean> orderList;
    private PageHelper<OrderListItemBean> pageHelper;
    private FastAdapter<OrderListItemBean> adapter;
    /**
     * Used here only to cancel an order from the confirm dialog.
     */
    private OrderPresenterProxy<SubOrderListFragment> proxy;

    /**
     * The tab type goes into the arguments bundle so it is still there when the system re-creates
     * the fragment, which a constructor argument would not survive.
     */
    public static SubOrderListFragment newInstance(int pageType) {
        SubOrderListFragment fragment = new SubOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        proxy = OrderPresenterProxy.newInstance(this);
        // Paired with the unregister in onDestroy; without it EventBus would keep delivering
        // events to a destroyed fragment and keep holding a reference to it.
        EventBus.getDefault().register(this); //订阅消息
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Falls back to TYPE_ALL when the key is absent; with no arguments at all, pageType
            // keeps its field default of 0, which is also TYPE_ALL.
            pageType = getArguments().getInt("pageType", 0);
        }
        orderList = new ArrayList<>();

        EchelonLayoutManager echelonLayoutManager = new EchelonLayoutManager(getContext());
        recyclerView.setLayoutManager(echelonLayoutManager);

        // The try-again path also shows the loading layout first, while refresh and load-more only
        // call getData; in every case the page number comes from pageHelper.getPage().
        pageHelper = PageHelper.<OrderListItemBean>inject(this)
                .setDataList(orderList)
                .setupRefreshLayout(refreshLayout)
                .setupDataStateLayout(stateLayout)
                .setOnTryAgainListener(this::lazyLoadData) //点击请求失败后按钮触发刷新数据
                .setOnRefreshListener(refreshLayout -> getData())
                .setOnLoadMoreListener(refreshLayout -> getData());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Puts 10dp of spacing, converted to pixels, between order cards.
        recyclerView.addItemDecoration(new LinearSpaceItemDecoration(DimensionHelper.dip2px(10)));

        adapter = new FastAdapter<OrderListItemBean>(getContext(), orderList, R.layout.item_order_list) {
            @Override
            protected void onHolderCreated(ViewHolder holder) {
                // Listeners are attached once per holder and look up the item at click time
                // through getAdapterPosition, because a recycled holder is rebound to other
                // positions and a captured item would go stale.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderListItemBean item = getDataList().get(holder.getAdapterPosition());
                        OrderDetailsActivity.start(getContext(), item.order_id);
                    }
                });

                //取消订单
                holder.findViewById(R.id.tvCancelOrder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is read before the dialog opens, so the cancel applies to the
                        // order that was tapped even if the list changes while the dialog is
                        // showing.
                        OrderListItemBean item = getDataList().get(holder.getAdapterPosition());
                        new AlertDialog2.Builder(getContext())
                                .setMessage("确认取消订单?")
                                .setPositiveButton(null, dialog -> {
                                    dialog.dismiss();
                                    // Cancels by the internal oid, not by the displayed order_id
                                    // number.
                                    proxy.cancelOrder(item.oid, null);
                                }).show();
                    }
                });

                //再次购买
                holder.findViewById(R.id.tvBuyAgain).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                //去评价
                holder.findViewById(R.id.tvComment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderListItemBean item = getDataList().get(holder.getAdapterPosition());
                        // Only the first cart item is sent to the comment screen; cart_info must
                        // hold at least one entry, or get(0) throws.
                        OrderListItemBean.CartInfo goodsItem = item.cart_info.get(0);
                        OrderCommentActivity.OrderBaseInfo baseInfo = OrderCommentActivity.OrderBaseInfo.create(
                                item.oid, //订单id
                                item.order_id, //订单号
                                goodsItem.product_image, //商品图片
                                goodsItem.product_name, //商品标题
                                goodsItem.cart_num //商品数量
                        );
                        OrderCommentActivity.start(getContext(), baseInfo);
                    }
                });

                // 去支付 and 查看订单 open the order's details, where it is paid or seen
                View.OnClickListener openDetails = v -> holder.itemView.performClick();
                // Both buttons replay a tap on the whole card, so they open OrderDetailsActivity
                // with the same order_id that tapping the card would.
                holder.findViewById(R.id.tvGoPayment).setOnClickListener(openDetails);
                holder.findViewById(R.id.tvBrowseOrder).setOnClickListener(openDetails);

                //浏览反馈
                holder.findViewById(R.id.tvBrowseFeedInfo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the feedback screen with the oid and the first cart item's title
                        // and image, the same way the comment button picks its goods item.
                        OrderListItemBean item = getDataList().get(holder.getAdapterPosition());
                        OrderListItemBean.CartInfo cartInfo = item.cart_info.get(0);
                        FeedInfoActivity.start(getContext(),
                                item.oid, //orderid
                                cartInfo.product_name, //商品标题
                                cartInfo.product_image //商品图片
                        );
                    }
                });
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, OrderListItemBean data) {
                // Every action button is hidden first because a recycled holder keeps the
                // visibility set for its previous order. Each status branch then shows only its
                // own buttons, and a status outside 0 to 4 shows none. Statuses 1 and 4 both show
                // only the browse-order button.
                hideAll(holder);
                holder.text(R.id.tvOrderState, data.status_text);
                if (data.status == 0/*待支付*/) {
                    holder.setVisibility(R.id.tvCancelOrder, View.VISIBLE);
                    holder.setVisibility(R.id.tvGoPayment, View.VISIBLE);
                } else if (data.status == 1/*待发货*/) {
                    holder.setVisibility(R.id.tvBrowseOrder, View.VISIBLE);
                } else if (data.status == 2/*待收货*/) {
                    holder.setVisibility(R.id.tvBrowseFeedInfo, View.VISIBLE);
                } else if (data.status == 3/*待评价*/) {
                    holder.setVisibility(R.id.tvComment, View.VISIBLE);
                } else if (data.status == 4/*已完成*/) {
                    holder.setVisibility(R.id.tvBrowseOrder, View.VISIBLE);
                }
                // Only the first cart item is displayed, so an order with several goods shows just
                // that one; an empty cart_info throws here.
                OrderListItemBean.CartInfo cartInfo = data.cart_info.get(0);
                holder.image(R.id.ivGoodsCover, cartInfo.product_image)
                        .text(R.id.tvGoodsTitle, cartInfo.product_name)
                        .text(R.id.tvGoodsInfo, cartInfo.product_info)
                        .text(R.id.tvGoodsCount, "x" + cartInfo.cart_num);

                holder.text(R.id.tvOrderSN, data.order_id);
                // Platform-sold orders are priced in coins: the coin icon is shown and the total
                // gets a coin suffix, so 120 becomes "120金币". Other orders get a yuan prefix
                // instead, as in "￥120".
                holder.setVisibility(R.id.ivCoinsIcon, data.isPlatformSell() ? View.VISIBLE : View.GONE);
                holder.text(R.id.tvTotalPrice, data.isPlatformSell() ? data.total_price + "金币" : "￥" + data.total_price);
            }

            // Sets all six action buttons to GONE so that they take no space until a status branch
            // shows them.
            private void hideAll(ViewHolder holder) {
                holder.setVisibility(R.id.tvCancelOrder, View.GONE);
                holder.setVisibility(R.id.tvComment, View.GONE);
                holder.setVisibility(R.id.tvBuyAgain, View.GONE);
                holder.setVisibility(R.id.tvGoPayment, View.GONE);
                holder.setVisibility(R.id.tvBrowseOrder, View.GONE);
                holder.setVisibility(R.id.tvBrowseFeedInfo, View.GONE);
            }
        };

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoadData() {
        // Shows the full-screen loading state before the request; the try-again button also comes
        // through here.
        stateLayout.showLoadingLayout();
        getData();
    }

    private void getData() {
        // The presenter answers through onGetOrderList, and the page helper decides which page
        // number is requested.
        getPresenter().getOrderList(pageType, pageHelper.getPage());
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_sub_order_list;
    }

    @Override
    protected SubOrderListPresenter createPresenter() {
        return new SubOrderListPresenter();
    }

    @Override
    public void onGetOrderList(List<OrderListItemBean> data) {
        // Hands the page of orders to the page helper, together with a callback that redraws the
        // whole list.
        pageHelper.handleResultData(data, () -> adapter.notifyDataSetChanged());
    }

    //-------接收EventBus的消息----------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderCancelEvent event) {
        // A cancel removes the order only on the tabs that can hold an unpaid order. The order is
        // matched by oid and removed locally, with no new request. The loop stops right after the
        // removal, so iteration never continues over the modified list.
        if (pageType == TYPE_FOR_PAYMENT || pageType == TYPE_ALL) {
            for (OrderListItemBean data : orderList) {
                if (event.oid.equals(data.oid)) {
                    orderList.remove(data);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderContinuePaySuccessEvent event) {
        // A paid order moves into the awaiting-shipment tab, so that tab reloads every time; other
        // tabs reload only when they already show that order.
        if (pageType == TYPE_FOR_SEND) {
            refreshLayout.autoRefresh();
        } else {
            checkIsNeedRefresh(event.orderId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderCommentSuccessEvent event) {
        // After a comment, the awaiting-comment tab always reloads because the order leaves it;
        // other tabs reload only when they hold the order.
        if (pageType == TYPE_FOR_COMMENT) {
            refreshLayout.autoRefresh();
        } else {
            checkIsNeedRefresh(event.orderId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderConfirmReceivedEvent event) {
        // Confirming receipt moves the order from the awaiting-receipt tab to the awaiting-comment
        // tab, so both of those tabs always reload; other tabs reload only when they hold the
        // order.
        if (pageType == TYPE_FOR_RECEIVE || pageType == TYPE_FOR_COMMENT) {
            refreshLayout.autoRefresh();
        } else {
            checkIsNeedRefresh(event.orderId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderDeleteEvent event) {
        // Deletion is handled only on the all-orders tab and matches by order_id, unlike
        // cancellation, which matches by oid.
        if (pageType == TYPE_ALL) {
            for (OrderListItemBean data : orderList) {
                if (data.order_id.equals(event.orderId)) {
                    orderList.remove(data);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Triggers at most one refresh, on the first order whose order_id matches; with no match the
     * list is left as it is.
     */
    private void checkIsNeedRefresh(String orderId) {
        for (OrderListItemBean data : orderList) {
            if (data.order_id.equals(orderId)) {
                refreshLayout.autoRefresh();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //解除订阅
    }
}
