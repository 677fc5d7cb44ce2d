/*
 * Holds one final orderId string; the constructor accepts null because it has no check.
 */
package com.dravedex.simplechat.events;

/**
 * 继续付款成功事件
 */
public class OrderContinuePaySuccessEvent {
    public final String orderId;

    public OrderContinuePaySuccessEvent(String orderId) {
        this.orderId = orderId;
    }
}
