/*
 * One element of a doubly linked list; both links start out null.
 */
package com.lanmelor;

public final class Node2<E> {

    public E item;
    public Node2<E> next;
    public Node2<E> previous;

    public Node2(E element) {
        super();
        item = element;
    }
}
