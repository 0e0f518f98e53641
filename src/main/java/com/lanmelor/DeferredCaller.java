/*
 * Runnable that, when run, calls retry(0) on the target it was built with.
 */
package com.lanmelor;

public class DeferredCaller implements Runnable {

    public final DeferredTarget target;

    public DeferredCaller(DeferredTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.retry(0);
    }
}
