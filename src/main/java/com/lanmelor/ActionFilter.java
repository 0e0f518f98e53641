/*
 * Listener with one method returning whether to intercept an object's key and value.
 */
package com.lanmelor;

public interface ActionFilter extends BaseListener {
    boolean shouldIntercept(Object pojo, String key, Object value);
}
