/*
 * Holds a single final orderId string that is assigned once at construction.
 */
package com.dravedex.simplechat.events;

/**
 * 订单评价成功事件
 */
public class OrderCommentSuccessEvent {
    public final String orderId;

    public OrderCommentSuccessEvent(String orderId) {
        this.orderId = orderId;
    }
}
