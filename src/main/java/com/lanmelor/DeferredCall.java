/*
 * Calls target.showAd later with the stored ad info, reading target.state when run executes rather
 * than at construction.
 */
package com.lanmelor;

public class DeferredCall implements Runnable {
    public final AdStateHolder target;
    public final AdInfo argument;

    public DeferredCall(AdStateHolder target, AdInfo argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        target.showAd(argument, target.state);
    }
}
