/*
 * Sends a cancel-order request on behalf of any BaseView. On success it runs an optional callback
 * and posts OrderCancelEvent on the default EventBus so any subscriber hears about the
 * cancellation. On failure it shows the server's message as a toast. Instances are created only
 * through newInstance, which attaches the view in the constructor, so getView works immediately.
 */
package com.dravedex.simplechat.ui.home.components.helper;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.events.OrderCancelEvent;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.base.mvp.BaseView;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class OrderPresenterProxy<V extends BaseView> extends BasePresenter<V> {

    /**
     * The constructor is private so that every instance is attached to its view at creation.
     */
    private OrderPresenterProxy(V view) {
        attach(view);
    }

    public static <V extends BaseView> OrderPresenterProxy<V> newInstance(V view) {
        return new OrderPresenterProxy<>(view);
    }

    // 取消订单
    public void cancelOrder(final String orderId, final Callback callback) {
        // Loading is shown before the request and hidden first thing in the response handler, so
        // both the success and failure branches clear it.
        getView().showLoading();
        RequestBody body = JSONReqParams.construct().put("oid", orderId)
                .buildRequestBody();

        addTask(RetrofitUtil.service().cancelOrder(body), data -> {
            getView().hideLoading();
            // The response text is parsed into a StringRespond, which is passed the view as well.
            // isOK decides which branch runs.
            StringRespond respond = StringRespond.parseFromJsonString(data, getView());
            if (respond.isOK()) {
                // 成功回调
                if (callback != null) {
                    // Callback is used as a raw type here, so whatever implementation is passed
                    // receives the parsed StringRespond as its argument.
                    callback.callback(respond);
                }
                // 发送消息
                EventBus.getDefault().post(new OrderCancelEvent(orderId));
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }

    public interface Callback<T> {
        void callback(T obj);
    }

    // 弹出吐司提示回调
    public static class ToastTipsCallback implements Callback {
        /**
         * Text that is toasted whenever the callback fires.
         */
        private String successTips;

        public ToastTipsCallback(String tips) {
            successTips = tips;
        }

        @Override
        public void callback(Object obj) {
            // The argument is ignored, and the same text is shown every time.
            ToastHelper.show(successTips);
        }
    }

}
