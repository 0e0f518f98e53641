/*
 * Runnable that takes its owner's pending value under the owner's lock and resets it to EMPTY, so
 * the value is taken once, then delivers it outside the lock.
 */
package com.lanmelor;

public class PendingValueDispatcher implements Runnable {
    public final PendingQueue owner;

    public PendingValueDispatcher(PendingQueue owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Object value;
        synchronized (this.owner.lock) {
            value = this.owner.pendingValue;
            this.owner.pendingValue = PendingQueue.EMPTY;
        }
        this.owner.deliver(value);
    }
}
