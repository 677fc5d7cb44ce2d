/*
 * Carries one final orderId string; the constructor stores it without any null check.
 */
package com.dravedex.simplechat.events;

/**
 * 买家收到货成功事件
 */
public class OrderConfirmReceivedEvent {

    public final String orderId;

    public OrderConfirmReceivedEvent(String orderId) {
        this.orderId = orderId;
    }
}
