package com.lanmelor;

/** Told of each element added to the list it watches. */
public abstract class ElementHandler<E> {
    public abstract void onElementAdded(E element);
}
