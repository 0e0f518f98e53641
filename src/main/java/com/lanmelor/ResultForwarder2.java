/*
 * On each result, calls the listener's onDone if a listener was given; the result value itself is
 * not passed on.
 */
package com.lanmelor;

public class ResultForwarder2 implements ResultCallback6<Object> {
    public final Callback2 listener;

    public ResultForwarder2(ResultWorker worker, Callback2 listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object value) {
        // A non-null value that is not an Integer throws here, before the listener runs.
        Integer result = (Integer) value;
        if (this.listener != null) {
            this.listener.onDone();
        }
    }
}
