package com.lanmelor;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.DoNotMock;

import java.util.Iterator;

/**
 * An iterator that supports a one-element lookahead while iterating.
 */
@DoNotMock("Use Iterators.peekingIterator")
@ElementsNonNull
@GwtCompatible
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
