/*
 * ElementHandler subclass whose onElementAdded ignores every element it receives.
 */
package com.lanmelor;

public final class EmptyHookList<E> extends ElementHandler<E> {

    @Override
    public void onElementAdded(E element) {

    }
}
