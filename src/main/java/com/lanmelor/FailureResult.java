/*
 * Holds a failed operation's Throwable and whether it may be retried, with the one-argument
 * constructor marking it not retryable; it also carries an arbitrary value through ValueHolder5's
 * setValue and getValue.
 */
package com.lanmelor;

public class FailureResult implements ValueHolder5 {
    public final Throwable error;
    public final boolean retryable;
    public Object result;
    public FailureResult(Throwable error) {
        this.error = error;
        this.retryable = false;
    }

    public boolean isRetryable() {
        return this.retryable;
    }

    public Throwable getError() {
        return error;
    }


    @Override
    public void setValue(Object value) {
        this.result = value;
    }

    @Override
    public Object getValue() {
        return this.result;
    }

    public FailureResult(Throwable error, boolean retryable) {
        this.error = error;
        this.retryable = retryable;
    }
}
