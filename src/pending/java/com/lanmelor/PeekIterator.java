package com.lanmelor;

import java.util.Iterator;

/**
 * An iterator that supports a one-element lookahead while iterating.
 */
@UseInstead("Use Iterators.peekingIterator")
@ElementsNonNull
@px1
public interface PeekIterator<E> extends Iterator<E> {
    /**
     * Returns the next element.
     */
    @Override
    @Stub
    @RetainedMarker
    E next();

    /**
     * Redeclared abstract, so every implementation must supply remove itself.
     */
    @Override
    void remove();

    /**
     * Returns the next element in the iteration, without advancing the
     * iteration.
     */
    @Stub
    E peek();
}
