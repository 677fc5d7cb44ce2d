/*
 * Shows an order confirmation screen for one product. It reads an OrderParamBundle from the
 * launching Intent, asks ConfirmOrderPresenter for the order details, and fills in the address,
 * goods, totals and payment choice. On confirm, coin orders pay straight through the presenter;
 * money orders go through WeChat or Alipay, and the presenter calls back onPaySuccess or
 * performThirdPayment. Address picks and edits, and WeChat pay results, arrive as EventBus events,
 * so the activity registers in init and unregisters in onDestroy. isPlatformSell reads orderInfo,
 * so the coin/money decisions only work after onGetOrderInfo has run.
 */
package com.dravedex.simplechat.ui.home.home3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.events.OnAddressChangedEvent;
import com.dravedex.simplechat.events.WeChatPayCallbackEvent;
import com.dravedex.simplechat.tools.PaymentAppChecker;
import com.dravedex.simplechat.tools.alipay.AliPayCallback;
import com.dravedex.simplechat.tools.alipay.AliPayHelper;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.home.components.bean.ConfirmOrderInfoBean;
import com.dravedex.simplechat.ui.home.components.bean.OrderParamBundle;
import com.dravedex.simplechat.ui.home.components.bean.OrderPayResult;
import com.dravedex.simplechat.ui.home.components.bean.PayType;
import com.dravedex.simplechat.ui.home.components.bean.goods.UserAddressBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.ConfirmOrderPresenter;
import com.dravedex.simplechat.ui.home.home4.OrderListActivity;
import com.dravedex.simplechat.widgets.SelectionAnimationUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.adapter.SelectionAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.NoScrollLinearLayoutManager;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.TextHelper;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.DataStateLayout;

public class ConfirmOrderActivity extends BaseMvpActivity<HomeContract.ConfirmOrderView, ConfirmOrderPresenter> implements HomeContract.ConfirmOrderView {
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.llAddressDisplayContainer)
    LinearLayout llAddressDisplayContainer;
    @BindView(R.id.tvPleaseChooseAddress)
    TextView tvPleaseChooseAddress;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvFullAddress)
    TextView tvFullAddress;

    @BindView(R.id.ivGoodsCover)
    ImageView ivGoodsCover;
    @BindView(R.id.tvGoodsTitle)
    TextView tvGoodsTitle;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.ivCoinsIcon)
    ImageView ivCoinsIcon;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvGoodsCount)
    TextView tvGoodsCount;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    @BindView(R.id.tvPostagePrice)
    TextView tvPostagePrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvExchange)
    TextView tvExchange;
    @BindView(R.id.llThirdPaymentContainer)
    LinearLayout llThirdPaymentContainer;
    @BindView(R.id.rvPaymentMethod)
    RecyclerView rvPaymentMethod;

    /**
     * Adapter over two fixed labels: position 0 is WeChat and position 1 is Alipay. tvExchange
     * maps the selected index to a PayType, so the list order and that check must stay in step.
     */
    private SelectionAdapter<String> paymentMethodAdapter;

    // 订单参数
    private OrderParamBundle paramBundle;

    /**
     * Set while an order-info request is in flight and cleared when it returns. onTimeout and
     * onNoNetwork then show the error layout only for a failed load, not for a failed payment
     * request.
     */
    private boolean isRefreshOrderInfo;
    /**
     * The delivery address currently chosen. Null shows the "choose address" prompt and blocks
     * tvExchange.
     */
    private UserAddressBean addressBean;
    /**
     * Order details from the server, set in onGetOrderInfo. It supplies the order key for payment
     * and the coin-or-money mode read by isPlatformSell.
     */
    private ConfirmOrderInfoBean orderInfo;
    private OrderPayResult payResult;

    /**
     * The bundle is stored as a Serializable extra under "paramBundle". init reads it back with
     * the same key, so the two keys must match.
     */
    public static void start(Context context, OrderParamBundle paramBundle) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("paramBundle", paramBundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, true);

        // A blank ad_id and "0" both count as no ad, which keeps the layout's default button
        // label.
        if (!TextHelper.isEmptyAfterTrim(paramBundle.ad_id) && !"0".equals(paramBundle.ad_id)) {
            // 有广告id时按钮显示为立即购买
            tvExchange.setText("立即购买");
        }

        // Retry on the error layout reruns initData, which shows loading again and refetches the
        // order.
        stateLayout.setOnTryAgainListener(this::initData);

        // 初始化支付方式列表
        rvPaymentMethod.setLayoutManager(new NoScrollLinearLayoutManager(this));
        (paymentMethodAdapter = new SelectionAdapter<String>(this, R.layout.item_choose_payment_method, Arrays.asList("微信支付", "支付宝支付"), 100) {
            @Override
            protected void onBindData(ViewHolder holder, int position, String data, boolean selected, boolean pressed) {
                // 处理选中效果
                setSelectionEffect(holder.findViewById(R.id.ivMark), selected, pressed);

                // 显示不同的图标
                holder.image(R.id.ivIcon,
                             position == 0 ? R.mipmap.ic_payment_method_wechat : R.mipmap.ic_payment_method_alipay);


                holder.text(R.id.tvTitle, data);
                // The divider shows only under the first row, so it separates the two entries.
                holder.setVisibility(R.id.line, position == 0 ? View.VISIBLE : View.GONE);
            }


            private void setSelectionEffect(View ivMark, boolean selected, boolean pressed) {
                SelectionAnimationUtils.zoomFadeEffect(ivMark, selected, pressed, 120);
            }
        }).setSingleSelection(0);
        rvPaymentMethod.setAdapter(paymentMethodAdapter);
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getOrderInfo();
    }

    /**
     * The flag is raised before the request so that a timeout or network failure during the load
     * is routed to the error layout. The five bundle fields are passed in the order the presenter
     * expects.
     */
    private void getOrderInfo() {
        isRefreshOrderInfo = true;
        getPresenter().confirmOrder(paramBundle.product_id,
                                    paramBundle.num,
                                    paramBundle.attr_id,
                                    paramBundle.mid,
                                    paramBundle.ad_id);
    }

    @Override
    public void onGetOrderInfo(ConfirmOrderInfoBean bean, UserAddressBean addressBean) {
        orderInfo = bean;

        // 切换状态
        stateLayout.showContentLayout();

        // 更新地址显示
        isRefreshOrderInfo = false;
        this.addressBean = addressBean;
        updateAddressDisplay();


        // 取商品信息
        ConfirmOrderInfoBean.CartInfoBean cartInfo = bean.cartInfo.get(0);
        ConfirmOrderInfoBean.TotalGroupBean totalGroupInfo = bean.totalGroup;
        // 刷新商品信息
        Glide.with(this).load(cartInfo.product_image).into(ivGoodsCover);
        tvGoodsTitle.setText(cartInfo.product_name);

        // Falls back to product_info when suk is blank after trimming.
        tvGoodsInfo.setText(TextHelper.isEmptyAfterTrim(cartInfo.suk) ? cartInfo.product_info : cartInfo.suk);
        // For example, a cart_num of 2 displays "x2".
        tvGoodsCount.setText(String.format("x%s", cartInfo.cart_num));

        setPrice(isPlatformSell(), cartInfo.price);

        // For example, a total_num of 3 becomes "共3份".
        tvTotalCount.setText(String.format("共%s份", totalGroupInfo.total_num));
        tvPostagePrice.setVisibility(totalGroupInfo.isPlatformSell() ? View.GONE : View.VISIBLE);
        tvPostagePrice.setText(String.format("邮费: %s元", totalGroupInfo.total_postage_price));
        // For example, a total of 50 shows "50金币" in coin mode and "50元" otherwise.
        tvTotalPrice.setText(isPlatformSell() ? totalGroupInfo.total_pay_price + "金币" : totalGroupInfo.total_pay_price + "元");


        // Coin orders hide the payment list, because tvExchange pays them without consulting the
        // list.
        llThirdPaymentContainer.setVisibility(isPlatformSell() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter();
    }

    @OnClick(R.id.llChooseAddress)
    void llChooseAddress() {
        // The chosen address comes back as an OnAddressChangedEvent, not as an activity result.
        AddressListActivity.start(this);
    }

    @OnClick(R.id.tvExchange)
    void tvExchange() {
        // An address is required for both coin and money orders.
        if (addressBean == null) {
            ToastHelper.show("请选择地址");
            return;
        }

        // Coin orders skip both the payment-method choice and the installed-app check.
        if (isPlatformSell()) {
            // 金币兑换
            getPresenter().orderPay(orderInfo.oderKey,
                                    addressBean.id,
                                    PayType.Coin);
            return;
        }

        // Position 0 means WeChat; any other selection pays with Alipay.
        final boolean useWeChat = paymentMethodAdapter.getSelectionPosition() == 0;
        if (useWeChat) {
            // Only WeChat is checked for installation; Alipay goes straight to the presenter.
            if (!PaymentAppChecker.isWeixinAvilible(this)) {
                ToastHelper.show("此设备未安装微信");
                return;
            }
        }

        getPresenter().orderPay(orderInfo.oderKey,
                                addressBean.id,
                                useWeChat ? PayType.WeChatPay : PayType.AliPay);
    }

    @Override
    public void performThirdPayment(boolean isWechat, OrderPayResult bean) {
        this.payResult = bean;
        if (isWechat) {
            // 微信sdk
            useWeChatPay(bean);
        } else {
            // 支付宝sdk
            useAliPay(bean);
        }

    }

    @Override
    public void onPaySuccess(OrderPayResult bean) {
        gotoSuccessPage();
    }

    @Override
    protected void init() {
        super.init();
        // Paired with the unregister in onDestroy. Without it, neither address events nor WeChat
        // pay results would reach this screen.
        EventBus.getDefault().register(this);

        // initView and getOrderInfo dereference paramBundle, so they depend on it being set here
        // first.
        paramBundle = (OrderParamBundle) getIntent().getSerializableExtra("paramBundle");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTimeout() {
        // Only a failure during the order load replaces the content with the error layout. A
        // failure on a payment request leaves the page as it is.
        if (isRefreshOrderInfo) {
            stateLayout.showErrorLayout();
        }
    }

    @Override
    public void onNoNetwork() {
        if (isRefreshOrderInfo) {
            stateLayout.showErrorLayout();
        }
    }

    private boolean isPlatformSell() {
        return orderInfo.totalGroup.isPlatformSell();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnAddressChangedEvent event) {
        if (event.type == OnAddressChangedEvent.Type.selected) {
            addressBean = event.data;
        }

        // With no current address there is nothing to compare against. This also covers a
        // "selected" event that carries null, which returns without refreshing the display.
        if (addressBean == null) {
            return;
        }

        if (event.type == OnAddressChangedEvent.Type.modified) {
            if (!addressBean.id.equals(event.data.id)) {
                return;
            }

            addressBean = event.data;
        } else if (event.type == OnAddressChangedEvent.Type.deleted) {
            if (!addressBean.id.equals(event.data.id)) {
                return;
            }

            addressBean = null;
        }

        updateAddressDisplay();
    }

    /**
     * Shows either the address details or the prompt, never both, depending on whether addressBean
     * is null.
     */
    private void updateAddressDisplay() {
        final boolean hasAddress = addressBean != null;
        llAddressDisplayContainer.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        tvPleaseChooseAddress.setVisibility(hasAddress ? View.GONE : View.VISIBLE);

        if (hasAddress) {
            tvName.setText(addressBean.real_name);
            tvPhone.setText(addressBean.phone);
            tvFullAddress.setText(addressBean.getCompletelyAddressString());
        }
    }

    private void setPrice(boolean isPlatformSell, String price) {
        if (isPlatformSell) {
            ivCoinsIcon.setVisibility(View.VISIBLE);
            tvGoodsPrice.setText(price);
        } else {
            ivCoinsIcon.setVisibility(View.GONE);
            tvGoodsPrice.setText("\uffe5" + price);
        }
    }

    /**
     * 使用支付宝支付
     */
    private void useAliPay(OrderPayResult bean) {
        // The loading indicator stays up until the SDK calls back; both callbacks hide it before
        // moving on.
        showLoading("正在唤醒支付宝");
        AliPayHelper.with(this)
                    .setSign(bean.sign)
                    .setPayCallback(new AliPayCallback() {
                        @Override
                        public void onPaySuccess() {
                            hideLoading();
                            ToastHelper.show("支付成功");
                            gotoSuccessPage();
                        }

                        @Override
                        public void onPayFailed(String status) {
                            hideLoading();
                            ToastHelper.show("订单未支付");
                            // A failed or cancelled Alipay payment takes the same route as a
                            // cancelled WeChat payment.
                            onCancelPayment();
                        }
                    })
                    .start();
    }

    /**
     * 调起微信支付
     */
    private void useWeChatPay(OrderPayResult bean) {
        // sendReq only launches WeChat. The outcome returns later as a WeChatPayCallbackEvent,
        // handled by onMessageEvent below.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        // Each PayReq field is copied from bean.jpConfig as it is, including sign; nothing here
        // computes or alters them.
        request.appId = bean.jpConfig.appid;
        request.partnerId = bean.jpConfig.partnerid;
        request.prepayId = bean.jpConfig.prepayid;
        request.packageValue = bean.jpConfig.pkg;
        request.nonceStr = bean.jpConfig.noncestr;
        request.timeStamp = bean.jpConfig.timestamp;
        request.sign = bean.jpConfig.sign;
        api.sendReq(request);
    }

    /**
     * Closes this screen and opens the completed page, passing the same paramBundle.
     */
    private void gotoSuccessPage() {
        finish();
        OrderCompletedActivity.start(this, paramBundle);
    }

    /**
     * Starts the main screen, then the order list with argument 1, so the order list is launched
     * last; then this screen closes.
     */
    private void onCancelPayment() {
        MainActivity.start(this);

        OrderListActivity.start(this, 1);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeChatPayCallbackEvent event) {
        // Any status other than succeed is treated as cancelled or failed.
        if (event.status == WeChatPayCallbackEvent.Status.succeed) {
            // 支付成功
            gotoSuccessPage();
        } else {
            // 支付取消或失败
            onCancelPayment();
        }
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_confirm_order;
    }
}
