/*
 * Runnable that calls reload on the given host each time it runs.
 */
package com.lanmelor;

public class ReloadRunnable implements Runnable {
    public final AdHost2 target;

    public ReloadRunnable(AdHost2 target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.reload();
    }
}
