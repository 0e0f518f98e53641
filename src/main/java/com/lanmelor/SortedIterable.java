package com.lanmelor;

import java.util.Comparator;

/** An iterable whose elements come in the order of its {@link #comparator()}. */
public interface SortedIterable<T> extends Iterable<T> {
    Comparator<? super T> comparator();
}
