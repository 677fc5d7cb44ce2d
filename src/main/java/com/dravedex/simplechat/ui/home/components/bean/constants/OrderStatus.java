/*
 * Five consecutive int codes, 0 to 4, each naming one order stage from pay to done.
 */
package com.dravedex.simplechat.ui.home.components.bean.constants;

public class OrderStatus {
    public static final int STATUS_FOR_PAY = 0;
    public static final int STATUS_FOR_SEND = 1;
    public static final int STATUS_FOR_RECEIVE = 2;
    public static final int STATUS_FOR_COMMENT = 3;
    public static final int STATUS_DONE = 4;
}
