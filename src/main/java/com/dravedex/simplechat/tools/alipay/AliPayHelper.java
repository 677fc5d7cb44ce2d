/*
 * Runs an Alipay payment from a signed order string and returns the outcome to a callback. Callers
 * chain with(), setSign() and setPayCallback(), then start(). start() runs the blocking payV2 call
 * on a new thread and sends the result map to a Handler, which reports success or failure. The
 * callback is required, because the handler calls it directly.
 */
package com.dravedex.simplechat.tools.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.privirix.core.tools.LogHelper;
import org.privirix.core.tools.ToastHelper;

public class AliPayHelper {

    /**
     * Message code that marks a payment result for the handler's switch.
     */
    private static final int SDK_PAY_FLAG = 1;

    private Activity activity;

    private String sign;

    private AliPayCallback payCallback;

    private AliPayHelper(Activity activity) {
        this.activity = activity;
    }

    public static AliPayHelper with(Activity activity) {
        return new AliPayHelper(activity);
    }

    public AliPayHelper setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public AliPayHelper setPayCallback(AliPayCallback payCallback) {
        this.payCallback = payCallback;
        return this;
    }

    public void start() {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            // payV2 blocks until the payment flow ends, which is why it runs on its own thread.
            Map<String, String> result = alipay.payV2(sign, true);
            LogHelper.i("msp", result.toString());

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // Hands the result map to the thread the handler is bound to.
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map payV2 returned, so the unchecked cast matches what
                    // start() sends.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payCallback.onPaySuccess();
                    } else {
                        ToastHelper.show("支付失败");
                        payCallback.onPayFailed(resultStatus);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
