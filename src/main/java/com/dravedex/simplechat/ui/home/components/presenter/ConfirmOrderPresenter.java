/*
 * Handles the two steps of checking out. confirmOrder sends the product, quantity, attribute,
 * coupon and address ids and returns the order details together with a usable address or null.
 * orderPay submits the order key, address and payment type, then uses the returned status to
 * decide between immediate success, handing off to an external payment, or showing the message.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.ConfirmOrderInfoBean;
import com.dravedex.simplechat.ui.home.components.bean.OrderPayResult;
import com.dravedex.simplechat.ui.home.components.bean.PayType;
import com.dravedex.simplechat.ui.home.components.bean.goods.UserAddressBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.google.gson.Gson;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class ConfirmOrderPresenter extends BasePresenter<HomeContract.ConfirmOrderView> {

    // 确认订单
    public void confirmOrder(String productId, String num,
                                             String attrId, String couponId, String addressId) {
        // The coupon id is sent under the key "mid" and the address id under "ad_id". Quantity is
        // sent as a string.
        RequestBody body = JSONReqParams.construct()
                .put("product_id", productId)
                .put("num", num)
                .put("attr_id", attrId)
                .put("mid", couponId)
                .put("ad_id", addressId)
                .buildRequestBody();
        // No loading indicator is shown for this request.
        addTask(RetrofitUtil.service().confirmOrder(body), data -> {
            StringRespond respond = StringRespond.parseFromJsonString(data, getView());
            if (respond.isOK()) {
                ConfirmOrderInfoBean orderInfo = new Gson().fromJson(respond.data, ConfirmOrderInfoBean.class);
                UserAddressBean addressBean = orderInfo.userAddress;
                // The address is treated as missing when it is null or its id is null, empty or
                // "0". For example, an address with id "0" reaches onGetOrderInfo as null, not as
                // an object with a placeholder id.
                if (addressBean == null || addressBean.id == null ||
                        addressBean.id.isEmpty() || "0".equals(addressBean.id)) {
                    addressBean = null;
                }
                // 回调订单信息
                getView().onGetOrderInfo(orderInfo, addressBean);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }

    // 支付
    public void orderPay(String orderKey, String addressId, PayType type) {
        // The server receives type.value, not the enum name, under "pay_type".
        RequestBody body = JSONReqParams.construct().put("orderKey", orderKey)
                .put("address_id", addressId).put("pay_type", type.value).buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().orderPay(body), data -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(data, getView());
            if (respond.isOK()) {
                OrderPayResult result = new Gson().fromJson(respond.data, OrderPayResult.class);
                // Status is compared ignoring case, so "SUCCESS" also counts. "success" calls
                // onPaySuccess. "weipay" calls performThirdPayment with true, and "alipay" calls
                // it with false, handing the result to the view for an external payment.
                if ("success".equalsIgnoreCase(result.status)) {
                    // 支付成功
                    getView().onPaySuccess(result);
                } else if ("weipay".equalsIgnoreCase(result.status)) {
                    // 微信支付
                    getView().performThirdPayment(true, result);
                } else if ("alipay".equalsIgnoreCase(result.status)) {
                    // 支付宝支付
                    getView().performThirdPayment(false, result);
                } else {
                    // Any other status is shown to the user through the result's own msg field.
                    ToastHelper.show(result.msg);
                }
            } else {
                // This is the outer request failure, reported with the response's message rather
                // than the payment result's.
                ToastHelper.show(respond.msg);
            }
        });
    }

}
