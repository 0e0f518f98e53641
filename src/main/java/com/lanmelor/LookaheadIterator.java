/*
 * Builds an iterator from one abstract step, computeNext, which returns the next element or calls
 * endOfData to stop. hasNext computes at most one element ahead, caches it in next and marks
 * READY. next hands that element out and resets the state to NOT_READY, so the following hasNext
 * computes again.
 */
package com.lanmelor;

import com.google.common.base.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.annotation.CheckForNull;

/**
 * {@link Iterator} 实现，子类需要实现 {@link #computeNext} 方法，以便产生 {@link Iterator} 的元素。
 */
@Keep
@ClassMarker
public abstract class LookaheadIterator<T> implements Iterator<T> {
    // 迭代器的状态，分别表示准备就绪，未就绪，已经结束，已失败
    public enum State {
        READY, NOT_READY, DONE, FAILED,
    }

    public State state = State.NOT_READY;

    @CheckForNull
    public T next;

    @CheckForNull
    public abstract T computeNext();

    public final boolean tryToComputeNext() {
        // FAILED is set first so that if computeNext throws, the state stays FAILED and every
        // later hasNext fails its check instead of retrying.
        state = State.FAILED;
        next = computeNext();
        // The end is signalled only by endOfData setting DONE; the null that endOfData returns is
        // then not handed out as an element.
        if (state != State.DONE) {
            state = State.READY;
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasNext() {
        Preconditions.checkState(state != State.FAILED);
        switch (state) {
            case DONE:
                return false;
            case READY:
                return true;
            default:
        }
        return tryToComputeNext();
    }

    @CanIgnoreReturnValue
    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = State.NOT_READY;
        final T result = NullableUtils.passThrough(next);
        next = null;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * 将状态设置为 {@link State#DONE} 并返回 null
     */
    @CheckForNull
    @CanIgnoreReturnValue
    public final T endOfData() {
        state = State.DONE;
        return null;
    }
}
