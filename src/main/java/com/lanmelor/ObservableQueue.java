/*
 * Combines a standard BlockingQueue with the ElementQueue contract under one type.
 */
package com.lanmelor;

import java.util.concurrent.BlockingQueue;

public interface ObservableQueue<E> extends BlockingQueue<E>, ElementQueue<E> {
}
