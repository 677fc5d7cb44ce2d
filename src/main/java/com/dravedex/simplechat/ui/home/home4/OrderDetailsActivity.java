/*
 * Loads one order by the id passed in the launching intent, fills the receiver, goods, price and
 * order-number views from the presenter's result, and uses the order's status code to choose which
 * action buttons to show. Every load goes through getOrderInfo, whether it comes from the first
 * screen setup, the retry button or pull-to-refresh. getOrderInfo sets isGettingOrderData, so
 * timeout and no-network callbacks show the error layout only while a fetch is pending. The click
 * handlers do nothing until onGetOrderInfo has stored orderDetails; each one then opens another
 * screen, asks the presenter or proxy to change the order, or opens the payment dialog. The
 * activity is registered on EventBus from init until onDestroy, and the pay, comment and
 * receive-confirmed events all trigger a reload.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.MenuItem;
import com.dravedex.simplechat.events.OrderCommentSuccessEvent;
import com.dravedex.simplechat.events.OrderConfirmReceivedEvent;
import com.dravedex.simplechat.events.OrderContinuePaySuccessEvent;
import com.dravedex.simplechat.events.OrderDeleteEvent;
import com.dravedex.simplechat.ui.home.components.bean.OrderDetailsBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.helper.OrderPresenterProxy;
import com.dravedex.simplechat.ui.home.components.presenter.OrderDetailsPresenter;
import com.dravedex.simplechat.ui.home.home3.GoodsDetailsActivity;
import com.dravedex.simplechat.widgets.ContinuePayOrderDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.TextHelper;
import org.privirix.core.widgets.AlertDialog2;
import org.privirix.core.widgets.DataStateLayout;

/**
 * Acts as the view side of the order-details presenter, which reports back through onGetOrderInfo,
 * onConfirmReceive, onProductDeleted, onTimeout and onNoNetwork.
 */
public class OrderDetailsActivity extends BaseMvpActivity<HomeContract.OrderDetailsView, OrderDetailsPresenter>
        implements HomeContract.OrderDetailsView {
    
    /**
     * Switches between the loading, content and error layouts; the error layout's retry button
     * runs initData again.
     */
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds all the action buttons; it stays hidden when the status matches none of the branches
     * in onGetOrderInfo.
     */
    @BindView(R.id.llOperationContainer)
    LinearLayout llOperationContainer;
    @BindView(R.id.tvCancelOrder)
    TextView tvCancelOrder;
    @BindView(R.id.tvBuyAgain)
    TextView tvBuyAgain;
    @BindView(R.id.tvGoPayment)
    TextView tvGoPayment;
    @BindView(R.id.tvBrowseFeedInfo)
    TextView tvBrowseFeedInfo;
    @BindView(R.id.tvOrderComment)
    TextView tvOrderComment;
    @BindView(R.id.tvBrowseComment)
    TextView tvBrowseComment;
    @BindView(R.id.tvConfirmReceive)
    TextView tvConfirmReceive;
    @BindView(R.id.tvDeleteOrder)
    TextView tvDeleteOrder;
    
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.tvReceiverName)
    TextView tvReceiverName;
    @BindView(R.id.tvReceiverPhone)
    TextView tvReceiverPhone;
    @BindView(R.id.tvReceiverAddress)
    TextView tvReceiverAddress;
    @BindView(R.id.ivGoodsCover)
    ImageView ivGoodsCover;
    @BindView(R.id.ivCoinsIcon)
    ImageView ivCoinsIcon;
    @BindView(R.id.tvGoodsTitle)
    TextView tvGoodsTitle;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.tvGoodsCount)
    TextView tvGoodsCount;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.llPostageContainer)
    LinearLayout llPostageContainer;
    @BindView(R.id.tvPostage)
    TextView tvPostage;
    @BindView(R.id.tvActualPayment)
    TextView tvActualPayment;
    @BindView(R.id.tvActualPaymentUnit)
    TextView tvActualPaymentUnit;
    @BindView(R.id.tvOrderSN)
    TextView tvOrderSN;
    @BindView(R.id.tvOrderCreateTime)
    TextView tvOrderCreateTime;
    
    /**
     * Read from the "orderId" extra in init; used for every fetch and as the payload of the events
     * this screen posts.
     */
    private String orderId;
    /**
     * True from the moment getOrderInfo sends a request until onGetOrderInfo runs. While it is
     * false, a timeout or network loss from another presenter call (delete, confirm) leaves the
     * current content on screen.
     */
    private boolean isGettingOrderData;
    /**
     * Stays null until the first successful load, and every click handler returns early while it
     * is null, so taps made before the data arrives are ignored.
     */
    private OrderDetailsBean orderDetails;
    /**
     * Created in init with this activity; used here only to cancel the order.
     */
    private OrderPresenterProxy<OrderDetailsActivity> proxy;

    /**
     * The extra key must match the one read back in init.
     */
    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, OrderDetailsActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }
    
    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_order_details;
    }
    
    @Override
    protected void init() {
        super.init();
        // Registering before the first fetch makes sure reload events posted during loading are
        // not missed; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        proxy = OrderPresenterProxy.newInstance(this);
    }
    
    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, true);
        // Retry goes through initData rather than getOrderInfo, so the loading layout is shown
        // again before the new request.
        stateLayout.setOnTryAgainListener(this::initData);
        // Pull-to-refresh skips the loading layout; the refresh header is closed in
        // onGetOrderInfo, onTimeout or onNoNetwork.
        refreshLayout.setOnRefreshListener(layout -> getOrderInfo());
    }
    
    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getOrderInfo();
    }
    
    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter();
    }
    
    @OnClick(R.id.tvCancelOrder)
    void tvCancelOrder() {
        if (orderDetails == null) return;
        new AlertDialog2.Builder(this)
                .setMessage("确认取消订单?")
                .setPositiveButton(null, dialog -> {
                    dialog.dismiss();
                    // After the cancel succeeds, the screen closes instead of reloading the order.
                    proxy.cancelOrder(orderDetails.oid, cancelOrderBean -> {
                        finish();
                    });
                })
                .show();
    }
    
    @OnClick(R.id.tvBuyAgain)
    void tvBuyAgain() {
        if (orderDetails == null) return;
        // Only the first cart entry is used, so cart_info must not be empty here and in the other
        // handlers that read index 0.
        OrderDetailsBean.CartInfoBean cartInfoBean = orderDetails.cart_info.get(0);
        GoodsDetailsActivity.start(this, cartInfoBean.product_id, cartInfoBean.mid, cartInfoBean.ad_id);
    }
    
    @OnClick(R.id.tvDeleteOrder)
    void tvDeleteOrder() {
        if (orderDetails == null) return;
        new AlertDialog2.Builder(this)
                .setMessage("确认删除订单?")
                .setPositiveButton(null, dialog -> {
                    dialog.dismiss();
                    // The result comes back through onProductDeleted, which posts the delete event
                    // and closes the screen.
                    getPresenter().delProductOrder(orderDetails.oid);
                })
                .show();
    }
    
    @OnClick(R.id.tvGoPayment)
    void tvGoPayment() {
        if (orderDetails == null) return;
        // The dialog gets both order identifiers, the total price and the platform-sell flag,
        // which also chooses coin units over yuan in onGetOrderInfo. The two menu items are the
        // payment choices, and the item -> item mapper passes each one through unchanged.
        new ContinuePayOrderDialog.Builder(this)
                .setOid(orderDetails.oid)
                .setOrderSN(orderDetails.order_id)
                .setPrice(orderDetails.total_price)
                .setPlatformSell(orderDetails.isPlatformSell())
                .setData(Arrays.asList(
                        new MenuItem("微信", R.mipmap.ic_payment_method_wechat),
                        new MenuItem("支付宝", R.mipmap.ic_payment_method_alipay)
                ), item -> item)
                .setPaymentCallback(new ContinuePayOrderDialog.PaymentCallback() {
                    @Override
                    public void onPaySuccess() {
                        // This activity also subscribes to this event, so a successful payment
                        // reloads the order and brings up the buttons for its new status.
                        EventBus.getDefault().post(new OrderContinuePaySuccessEvent(orderDetails.order_id));
                    }
                    
                    @Override
                    public void onPayFailed() {
        
                    }
                })
                .show();
    }
    
    @OnClick(R.id.tvOrderComment)
    void tvOrderComment() {
        if (orderDetails == null) return;
        OrderDetailsBean.CartInfoBean cartInfoBean = orderDetails.cart_info.get(0);
        // The comment screen gets the order ids plus the first cart entry's image, name, count and
        // product identifiers; an OrderCommentSuccessEvent received later reloads this screen.
        OrderCommentActivity.start(this, OrderCommentActivity.OrderBaseInfo.create(orderDetails.oid,
                orderDetails.order_id, cartInfoBean.product_image, cartInfoBean.product_name,
                cartInfoBean.cart_num)
                .setProductInfo(cartInfoBean.product_id, cartInfoBean.mid, cartInfoBean.ad_id));
    }
    
    @OnClick(R.id.tvBrowseFeedInfo)
    void tvBrowseFeedInfo() {
        if (orderDetails == null) return;
        OrderDetailsBean.CartInfoBean cartInfoBean = orderDetails.cart_info.get(0);
        FeedInfoActivity.start(getContext(), orderDetails.oid, cartInfoBean.product_name, cartInfoBean.product_image);
    }
    
    @OnClick(R.id.tvBrowseComment)
    void tvBrowseComment() {
        if (orderDetails == null) return;
        OrderCommentListActivity.start(this, orderDetails.oid);
    }
    
    @OnClick(R.id.tvConfirmReceive)
    void tvConfirmReceive() {
        if (orderDetails == null) return;
        new AlertDialog2.Builder(this)
                .setMessage("确认收货?")
                .setPositiveButton(null, dialog -> {
                    dialog.dismiss();
                    getPresenter().confirmReceive(orderDetails.oid);
                })
                .show();
    }
    
    @OnClick(R.id.goodsDetailLl)
    void goodsDetailLl(){
        if (orderDetails == null) return;
        OrderDetailsBean.CartInfoBean cartInfoBean = orderDetails.cart_info.get(0);
        GoodsDetailsActivity.start(this, cartInfoBean.product_id, cartInfoBean.mid, cartInfoBean.ad_id);
    }
    
    @Override
    public void onConfirmReceive() {
        // Posting with orderId also reaches this activity's own subscriber, which reloads the
        // order so its new status and buttons appear.
        EventBus.getDefault().post(new OrderConfirmReceivedEvent(orderId));
    }
    
    private void getOrderInfo() {
        // The flag is set before the request goes out, so a failure callback arriving before the
        // data knows a fetch is still pending.
        isGettingOrderData = true;
        getPresenter().getOrderInfo(null, orderId);
    }
    
    @Override
    public void onGetOrderInfo(OrderDetailsBean dataBean) {
        // Closes the refresh header whether the load came from a pull or from initData; if no
        // refresh is running, this has no effect.
        refreshLayout.closeHeaderOrFooter();
        stateLayout.showContentLayout();
        // Clearing the flag keeps later failures of other presenter calls from replacing the
        // loaded content with the error layout.
        isGettingOrderData = false;
        
        orderDetails = dataBean;
        // 订单状态文本描述
        tvOrderState.setText(dataBean.status_text);
        // 收件人信息
        tvReceiverName.setText(dataBean.real_name);
        tvReceiverPhone.setText(dataBean.user_phone);
        tvReceiverAddress.setText(dataBean.user_address);
        // 商品列表 => 取第0个对象
        boolean platformSell = dataBean.isPlatformSell();
        // Platform-sell orders are priced in coins and all others in yuan; for example, a price of
        // "12" shows as "12金币" or "12元". Postage is always shown with a ￥ prefix, and its row is
        // hidden for platform-sell orders.
        String unitStr = platformSell ? "金币" : "元";
        OrderDetailsBean.CartInfoBean cartInfoBean = dataBean.cart_info.get(0);
        {
            Glide.with(this).load(cartInfoBean.product_image).into(ivGoodsCover);
            tvGoodsTitle.setText(cartInfoBean.product_name);
            // Shows the suk text, or falls back to product_info when suk is empty or only
            // whitespace.
            tvGoodsInfo.setText(TextHelper.isEmptyAfterTrim(cartInfoBean.suk) ? cartInfoBean.product_info : cartInfoBean.suk);
            // For example, a cart_num of 3 shows as "x3".
            tvGoodsCount.setText(String.format("x%s", cartInfoBean.cart_num));
            ivCoinsIcon.setVisibility(platformSell ? View.VISIBLE : View.GONE);
            tvGoodsPrice.setText(cartInfoBean.price + unitStr);
        }
        {
            tvTotalPrice.setText(dataBean.total_price + unitStr);
            llPostageContainer.setVisibility(platformSell ? View.GONE : View.VISIBLE);
            tvPostage.setText(String.format("￥%s", dataBean.postage_price));// 邮费单位是RMB
            // The amount and its unit go in separate views, so the unit is set on its own in the
            // next line.
            tvActualPayment.setText(dataBean.pay_price);
            tvActualPaymentUnit.setText(unitStr);
        }
        // 订单信息
        tvOrderSN.setText(dataBean.order_id);
        tvOrderCreateTime.setText(dataBean.create_time);
        
        // 订单状态决定哪些按钮显示与否
        hideAllOperations();
        // Status 0 shows cancel and pay. Status 2 shows feed info and confirm-receive. Status 3
        // shows feed info and comment. Status 4 shows feed info, browse-comment and delete. Any
        // other value leaves the whole container hidden.
        if (dataBean.status == 0) {
            llOperationContainer.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvGoPayment.setVisibility(View.VISIBLE);
        } else if (dataBean.status == 1) {
        
        } else if (dataBean.status == 2) {
            llOperationContainer.setVisibility(View.VISIBLE);
            tvBrowseFeedInfo.setVisibility(View.VISIBLE);
            tvConfirmReceive.setVisibility(View.VISIBLE);
        } else if (dataBean.status == 3) {
            llOperationContainer.setVisibility(View.VISIBLE);
            tvBrowseFeedInfo.setVisibility(View.VISIBLE);
            tvOrderComment.setVisibility(View.VISIBLE);
        } else if (dataBean.status == 4) {
            tvBrowseFeedInfo.setVisibility(View.VISIBLE);
            llOperationContainer.setVisibility(View.VISIBLE);
            tvBrowseComment.setVisibility(View.VISIBLE);
            tvDeleteOrder.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Resets the container and every action button, including tvBuyAgain, to GONE; onGetOrderInfo
     * then turns on only the buttons the status allows.
     */
    void hideAllOperations() {
        llOperationContainer.setVisibility(View.GONE);
        tvCancelOrder.setVisibility(View.GONE);
        tvBuyAgain.setVisibility(View.GONE);
        tvGoPayment.setVisibility(View.GONE);
        tvBrowseFeedInfo.setVisibility(View.GONE);
        tvOrderComment.setVisibility(View.GONE);
        tvBrowseComment.setVisibility(View.GONE);
        tvConfirmReceive.setVisibility(View.GONE);
        tvDeleteOrder.setVisibility(View.GONE);
    }
    
    @Override
    public void onTimeout() {
        refreshLayout.closeHeaderOrFooter();
        // The error layout appears only when an order fetch is pending; otherwise the refresh
        // header closes and the current content stays.
        if (isGettingOrderData) stateLayout.showErrorLayout();
    }
    
    @Override
    public void onNoNetwork() {
        refreshLayout.closeHeaderOrFooter();
        if (isGettingOrderData) stateLayout.showErrorLayout();
    }
    
    @Override
    public void onProductDeleted() {
        // The delete event is posted before finishing and carries orderId from the intent rather
        // than the oid that was deleted.
        EventBus.getDefault().post(new OrderDeleteEvent(orderId));
        finish();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderContinuePaySuccessEvent event) {
        // Reloads on any such event, whatever order id it carries.
        getOrderInfo();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderCommentSuccessEvent event) {
        getOrderInfo();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderConfirmReceivedEvent event) {
        getOrderInfo();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from calling this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    
}
