/*
 * Base iterator that computes elements one step ahead: a subclass implements computeNext and calls
 * endOfData when it runs out. hasNext drives a four-state machine and keeps the computed element
 * in nextValue until next or peek reads it.
 */
package com.lanmelor;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableIterator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.NoSuchElementException;

import javax.annotation.CheckForNull;

@ClassAnnotation
@TypeMarker
public abstract class LookaheadIterator2<T> extends UnmodifiableIterator<T> {
    public LookaheadIterator2.State state = LookaheadIterator2.State.NOT_READY;
    @CheckForNull
    public T nextValue;

    @CheckForNull
    public abstract T computeNext();

    @CheckForNull
    @CanIgnoreReturnValue
    public final T endOfData() {
        this.state = LookaheadIterator2.State.DONE;
        return null;
    }

    @Override
    public final boolean hasNext() {
        Preconditions.checkState(this.state != LookaheadIterator2.State.FAILED);
        switch(this.state) {
            case DONE:
                return false;
            case READY:
                return true;
            default:
                return this.tryComputeNext();
        }
    }

    public final boolean tryComputeNext() {
        // FAILED is set before computeNext, so if it throws, the state stays FAILED and every
        // later hasNext fails checkState instead of retrying.
        this.state = LookaheadIterator2.State.FAILED;
        this.nextValue = this.computeNext();
        // computeNext marks the end only by calling endOfData, which sets DONE; whatever it
        // returns is then ignored.
        if (this.state != LookaheadIterator2.State.DONE) {
            this.state = LookaheadIterator2.State.READY;
            return true;
        } else {
            return false;
        }
    }

    @Override
    @NullableMarker
    @CanIgnoreReturnValue
    public final T next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            // NOT_READY makes the following hasNext compute a new element, and clearing nextValue
            // drops the iterator's reference to the element being returned.
            this.state = LookaheadIterator2.State.NOT_READY;
            T result = Nulls.uncheckedCast(this.nextValue);
            this.nextValue = null;
            return result;
        }
    }

    @NullableMarker
    public final T peek() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            // peek leaves the state READY, so repeated calls return the same element without
            // calling computeNext again.
            return Nulls.uncheckedCast(this.nextValue);
        }
    }

    public enum State {
        READY,
        NOT_READY,
        DONE,
        FAILED;

        State() {
        }
    }
}
