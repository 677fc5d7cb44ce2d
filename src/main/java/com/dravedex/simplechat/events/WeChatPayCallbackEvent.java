/*
 * Reports exactly one of three Status outcomes: succeed, canceled or failed, chosen at
 * construction.
 */
package com.dravedex.simplechat.events;

/**
 * 微信支付状态回调事件
 */
public class WeChatPayCallbackEvent {
    public Status status;
    public WeChatPayCallbackEvent(Status status) {
        this.status = status;
    }
    public enum Status {
        succeed,
        canceled,
        failed
    }
}
