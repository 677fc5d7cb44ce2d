/*
 * Drives the payment result paths. A WeChat pay response fed straight into WXPayEntryActivity must
 * run the static callback, show a toast and finish the activity. An Alipay request made where no
 * payment service exists must end in the failure callback. Both tests append to one shared results
 * list, so its order records which callbacks ran.
 */
package com.dravedex.simplechat.wxapi;

import android.app.Activity;

import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.tools.alipay.AliPayCallback;
import com.dravedex.simplechat.tools.alipay.AliPayHelper;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WXPayEntryActivityTest {
    private final List<String> results = new ArrayList<>();

    private void answer(int errCode) {
        // The callback is a static field, so it is set before the activity is built and is
        // replaced on each call; each answer appends exactly one entry.
        WXPayEntryActivity.payCallback = new WXPayEntryActivity.WXPayCallback() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailed() {
                results.add("failed");
            }
        };
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        activity.onResp(resp);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatPayResultsReachTheOrderScreens() {
        // Codes 0, -2 and -1 give the success, cancelled and failed toasts, and both non-zero
        // codes reach onFailed, which is why the list ends as success, failed, failed.
        answer(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        answer(-2);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        answer(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("[success, failed, failed]", results.toString());
    }

    @Test
    public void alipayWithoutThePaymentServiceFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AliPayHelper.with(activity).setSign("app_id=1&biz_content={}&sign=x").setPayCallback(new AliPayCallback() {
            @Override
            public void onPaySuccess() {
                results.add("paid");
            }

            @Override
            public void onPayFailed(String resultStatus) {
                results.add("failed " + resultStatus);
            }
        }).start();
        // The Alipay helper reports back asynchronously, so the test polls until a callback has
        // added something.
        TestServer.waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0).startsWith("failed"));
    }
}
