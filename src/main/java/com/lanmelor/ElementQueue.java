package com.lanmelor;

import java.util.Queue;

/** A queue of elements; {@link ObservableQueue} joins it with BlockingQueue. */
public interface ElementQueue<E> extends Queue<E> {
}
