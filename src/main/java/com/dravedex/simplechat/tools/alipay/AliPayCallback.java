/*
 * Reports an AliPayHelper payment as succeeded, or as failed with its status.
 */
package com.dravedex.simplechat.tools.alipay;

public interface AliPayCallback {
    void onPaySuccess();

    void onPayFailed(String resultStatus);
}
