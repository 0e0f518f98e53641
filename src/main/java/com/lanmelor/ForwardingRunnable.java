/*
 * A Runnable that, when run, calls dispatch on the callback fetched from its target and does
 * nothing when that callback is null.
 */
package com.lanmelor;

import app.novel.ad.template.ForwardTarget;

public class ForwardingRunnable implements Runnable {

    public final ForwardTarget target;

    public ForwardingRunnable(ForwardTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        if (ForwardTarget.getCallback(target) != null) {
            ForwardTarget.getCallback(target).dispatch();
        }
    }
}
