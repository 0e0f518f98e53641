/*
 * Runnable that, when run, calls handle on the handler held by the owner's holder.
 */
package com.lanmelor;

public class OwnerRunnable implements Runnable{

    public final ReaderCleaner owner;

    public OwnerRunnable(ReaderCleaner owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.holder.handler.handle();
    }
}
