/*
 * Abstract predicate that decides whether an AbstractOrderHandler item passes the filter.
 */
package com.lanmelor;

public abstract class ItemFilter {

    public abstract boolean accept(AbstractOrderHandler item);

}
