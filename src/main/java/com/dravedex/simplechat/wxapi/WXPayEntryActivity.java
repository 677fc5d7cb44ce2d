/*
 * Receives WeChat pay results. On creation and on each new intent it hands the intent to the
 * WeChat SDK, which calls back onResp. For a pay response it notifies the static payCallback if
 * one is set and posts a WeChatPayCallbackEvent on the default EventBus. For the known codes it
 * also shows a toast. It then clears payCallback and finishes. Other response types leave the
 * activity open.
 */
package com.dravedex.simplechat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dravedex.simplechat.events.WeChatPayCallbackEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.tools.ToastHelper;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private static final String TAG = WXPayEntryActivity.class.getSimpleName();
	private IWXAPI api;

	/**
	 * Static so that the code starting a payment can register it before this activity exists. It
	 * is cleared after any pay response, so it must be set again for each payment.
	 */
	public static WXPayCallback payCallback;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    	api = WXAPIFactory.createWXAPI(this, WXConstant.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Keeps getIntent in step with the latest delivery before that delivery is handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

  	@Override
	public void onResp(BaseResp resp) {
  		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
  		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
				case 0: // 成功
					ToastHelper.show("支付成功");
					if (payCallback != null)
						payCallback.onSuccess();
					EventBus.getDefault().post(new WeChatPayCallbackEvent(WeChatPayCallbackEvent.Status.succeed));
					break;
				case -2: // 取消
					ToastHelper.show("支付已取消");
					if (payCallback != null)
						payCallback.onFailed();
					EventBus.getDefault().post(new WeChatPayCallbackEvent(WeChatPayCallbackEvent.Status.canceled));
					break;
				case -1: // 错误
					ToastHelper.show("支付失败");
					if (payCallback != null)
						payCallback.onFailed();
					EventBus.getDefault().post(new WeChatPayCallbackEvent(WeChatPayCallbackEvent.Status.failed));
					break;
				default: // 未知错误
					// Unknown codes notify the callback but post no event and show no toast.
					if (payCallback != null)
						payCallback.onFailed();
					break;
			}

			// Clearing here means a later response cannot reach a callback registered for an
			// earlier payment.
			payCallback = null;

			finish();
		}
	}

	public interface WXPayCallback {
		void onSuccess();
		void onFailed();
	}
}
