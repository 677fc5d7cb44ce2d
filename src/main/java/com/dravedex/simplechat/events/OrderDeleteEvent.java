/*
 * Carries a single final orderId string that is fixed when the object is built.
 */
package com.dravedex.simplechat.events;

public class OrderDeleteEvent {

    public final String orderId;

    public OrderDeleteEvent(String orderId) {
        this.orderId = orderId;
    }
}
