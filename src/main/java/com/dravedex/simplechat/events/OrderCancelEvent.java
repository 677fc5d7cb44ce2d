/*
 * Carries one oid string that is final and set only by the constructor.
 */
package com.dravedex.simplechat.events;

public class OrderCancelEvent {
    public final String oid;

    public OrderCancelEvent(String oid) {
        this.oid = oid;
    }
}
