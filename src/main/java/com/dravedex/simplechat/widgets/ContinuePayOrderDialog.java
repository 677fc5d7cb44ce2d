/*
 * Resumes payment of an existing order. The nested Builder either sends a request with pay type 1
 * at once when the order is a platform sale, or shows a bottom dialog with the order number, the
 * price and a single-choice list of payment methods. orderPay posts the order id and pay type to
 * the server and branches on the returned status: paid at once, handed to the WeChat SDK, handed
 * to the Alipay helper, or shown as a message. Every success goes through gotoSuccessPage, and a
 * failed WeChat or Alipay payment goes through onCancelPayment; each shows a toast and calls the
 * matching PaymentCallback method.
 */
package com.dravedex.simplechat.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.MenuItem;
import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.tools.alipay.AliPayCallback;
import com.dravedex.simplechat.tools.alipay.AliPayHelper;
import com.dravedex.simplechat.tools.network.NetPresenterProxy;
import com.dravedex.simplechat.ui.home.components.bean.OrderPayResult;
import com.dravedex.simplechat.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.adapter.SelectionAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.tools.interfaces.ContentConverter;

public class ContinuePayOrderDialog extends Dialog {

    public ContinuePayOrderDialog(Context context) {
        super(context);
    }

    public ContinuePayOrderDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, height of the content, anchored to the bottom edge.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    public interface PaymentCallback {

        void onPaySuccess();

        void onPayFailed();

    }

    public static class Builder {

        /**
         * Created once from the activity and used both to show and hide loading and to run the pay
         * request.
         */
        private final NetPresenterProxy proxy;

        private Activity activity;
        private ContinuePayOrderDialog dialog;
        private PaymentCallback paymentCallback;

        private SelectionAdapter<MenuItem> adapter;

        private String oid;
        private String orderSN;
        private String price;
        private List<MenuItem> menuItems;
        private boolean isPlatformSell;

        /**
         * Takes an AppCompatActivity because the proxy is injected from it. The same activity also
         * serves as the context for the dialog and for both payment SDKs.
         */
        public Builder(AppCompatActivity activity) {
            proxy = NetPresenterProxy.inject(activity);
            this.activity = activity;
        }

        public Builder setOid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder setOrderSN(String orderSN) {
            this.orderSN = orderSN;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setPlatformSell(boolean value) {
            this.isPlatformSell = value;
            return this;
        }

        public Builder setPaymentCallback(PaymentCallback callback) {
            this.paymentCallback = callback;
            return this;
        }

        public <T> Builder setData(List<T> data, ContentConverter<MenuItem, T> converter) {
            this.menuItems = ArrayUtils.listToList(data, converter);
            return this;
        }

        public ContinuePayOrderDialog build() {
            dialog = new ContinuePayOrderDialog(activity, R.style.CustomDialog_BottomIn);
            View root = View.inflate(activity, R.layout.layout_continue_pay_dialog, null);

            root.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());

            RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));

            TextView tvOrderSN = (TextView) root.findViewById(R.id.tvOrderSN);
            TextView tvPrice = (TextView) root.findViewById(R.id.tvPrice);
            tvOrderSN.setText("订单号: " + orderSN);
            tvPrice.setText("￥" + price);

            adapter = new SelectionAdapter<MenuItem>(activity, R.layout.item_dialog_choose_bank_card, menuItems, 100) {
                @Override
                protected void onBindData(ViewHolder holder, int position, MenuItem value, boolean selected, boolean selectable) {
                    holder.image(R.id.ivIcon, value.icon);
                    holder.text(R.id.tvTitle, value.title);
                    holder.setVisibility(R.id.mark, selected ? View.VISIBLE : View.GONE);
                }
            };
            root.findViewById(R.id.tvPay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the request starts. The selected index is
                    // offset by 2, so the first row sends pay type 2 and the second sends 3, while
                    // show() sends 1 for platform sales.
                    dialog.dismiss();
                    orderPay(oid, adapter.getSelectionPosition() + 2);
                }
            });
            // Row 0 starts selected, so tapping pay without touching the list sends pay type 2.
            adapter.setSingleSelection(0);
            recyclerView.setAdapter(adapter);

            dialog.setContentView(root);
            return dialog;
        }


        public void show() {
            // A platform sale skips the dialog entirely; build() is never called on this path.
            if (isPlatformSell) {
                orderPay(oid, 1);
            } else {
                build().show();
            }
        }

        public void orderPay(String oid, int payType) {
            RequestBody body = JSONReqParams.construct()
                    .put("oid", oid)
                    .put("pay_type", payType)
                    .buildRequestBody();
            proxy.showLoading();
            // Runs with the raw JSON response. Loading is hidden first, so it is cleared on every
            // response branch below.
            proxy.addTask(RetrofitUtil.service().againPayOrder(body), json -> {
                proxy.hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(json, proxy);
                if (respond.isOK()) {
                    // respond.data holds a JSON string that is parsed again into OrderPayResult.
                    // Its status picks the route, compared without regard to case: success, weipay
                    // or alipay.
                    OrderPayResult orderPayResult = new Gson().fromJson(respond.data, OrderPayResult.class);
                    if ("success".equalsIgnoreCase(orderPayResult.status)) {// 支付成功
                        onPaySuccess(orderPayResult);
                    } else if ("weipay".equalsIgnoreCase(orderPayResult.status)) {// 微信支付
                        performThirdPayment(true, orderPayResult);
                    } else if ("alipay".equalsIgnoreCase(orderPayResult.status)) {// 支付宝支付
                        performThirdPayment(false, orderPayResult);
                    } else {
                        // An unrecognised status shows the server's message and calls neither
                        // callback method.
                        ToastHelper.show(orderPayResult.msg);
                    }
                } else {
                    // A response that is not OK shows its message, and no callback method runs.
                    ToastHelper.show(respond.msg);
                }
            });
        }


        public void onPaySuccess(OrderPayResult payResult) {
            gotoSuccessPage();
        }

        public void performThirdPayment(boolean isWeChat, OrderPayResult orderPayResult) {
            // The route is decided by orderPayResult.isWeChatPay().
            if (orderPayResult.isWeChatPay()) {
                useWeChatPay(orderPayResult);
            } else {
                useAliPay(orderPayResult);
            }
        }

        private void useWeChatPay(OrderPayResult orderPayResult) {
            // The result arrives later through WXPayEntryActivity, so the callback is stored in
            // its static field before the request is sent. Success leads to gotoSuccessPage by way
            // of onPaySuccess, and failure leads to onCancelPayment.
            WXPayEntryActivity.payCallback = new WXPayEntryActivity.WXPayCallback() {
                @Override
                public void onSuccess() {
                    onPaySuccess(null);
                }

                @Override
                public void onFailed() {
                    onCancelPayment();
                }
            };
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            // Each request field is copied one to one from the jpConfig block of the server
            // response, which supplies the ids, package, nonce, timestamp and signature.
            request.appId = orderPayResult.jpConfig.appid;
            request.partnerId = orderPayResult.jpConfig.partnerid;
            request.prepayId = orderPayResult.jpConfig.prepayid;
            request.packageValue = orderPayResult.jpConfig.pkg;
            request.nonceStr = orderPayResult.jpConfig.noncestr;
            request.timeStamp = orderPayResult.jpConfig.timestamp;
            request.sign = orderPayResult.jpConfig.sign;
            api.sendReq(request);
        }

        private void useAliPay(OrderPayResult orderPayResult) {
            // 支付宝支付
            proxy.showLoading("正在唤醒支付宝");
            // The server-provided sign is handed to AliPayHelper, and start() launches the
            // payment. Both outcomes hide the loading shown just above.
            AliPayHelper.with(activity).setSign(orderPayResult.sign).setPayCallback(new AliPayCallback() {
                @Override
                public void onPaySuccess() {
                    proxy.hideLoading();
                    gotoSuccessPage();
                }

                @Override
                public void onPayFailed(String message) {
                    proxy.hideLoading();
                    onCancelPayment();
                }
            }).start();
        }

        /**
         * Shared failure path for both payment SDKs: a toast, then onPayFailed. paymentCallback is
         * called without a null check, so it must be set before any payment result arrives.
         */
        private void onCancelPayment() {
            ToastHelper.show("订单未支付");
            paymentCallback.onPayFailed();
        }

        /**
         * Shared success path for immediate, WeChat and Alipay payments, with the same
         * precondition on paymentCallback.
         */
        private void gotoSuccessPage() {
            ToastHelper.show("支付成功");
            paymentCallback.onPaySuccess();
        }

    }

}
