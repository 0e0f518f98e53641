/*
 * Delivers a stored failure code to the loader's listener when run, doing nothing if no listener
 * is set.
 */
package com.lanmelor;

public class FailCallbackRunnable implements Runnable {

    public final AdLoader callback;

    public final int failCode;

    public FailCallbackRunnable(AdLoader callback, int failCode) {
        this.callback = callback;
        this.failCode = failCode;
    }

    @Override
    public void run() {
        // The listener is read at run time, so whatever is set when the runnable executes receives
        // the code.
        AdLoadListener callback = this.callback.listener;
        if (callback != null) {
            callback.onFail(this.failCode);
        }
    }
}
