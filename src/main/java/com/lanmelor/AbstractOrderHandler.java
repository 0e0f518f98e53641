/*
 * Base for handlers keyed by an order-type string, which is fixed at construction and publicly
 * readable. The callback starts as null, and passing deprecated as true logs a warning naming that
 * type.
 */
package com.lanmelor;

public abstract class AbstractOrderHandler {
    public final String orderType;
    public Runnable callback = null;

    public final String getOrderType() {
        return orderType;
    }

    public AbstractOrderHandler(String orderType) {
        this.orderType = orderType;
    }

    public AbstractOrderHandler(String orderType, boolean deprecated) {
        this.orderType = orderType;
        if (deprecated) {
            Diagnostics.warnFormat(this, "do not handle ORDER any more, %s", orderType);
        }
    }
}
