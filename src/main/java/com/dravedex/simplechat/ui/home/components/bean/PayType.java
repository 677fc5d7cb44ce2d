/*
 * Payment methods with integer codes: coin 1, WeChat Pay 2, Alipay 3.
 */
package com.dravedex.simplechat.ui.home.components.bean;

public enum PayType {
    Coin(1), WeChatPay(2), AliPay(3);

    public int value;

    PayType(int value) {
        this.value = value;
    }
}
