/*
 * Abstract Runnable that posts itself to the shared Android Handler, either at once or after a
 * delay in milliseconds; subclasses supply run(), and the interval is kept for callers.
 */
package com.lanmelor;

import android.os.Handler;

public   abstract class DelayedTask3 implements Runnable {
    public final long delay;

    public final long interval;
    public Handler handler;

    public DelayedTask3(Handler handler, long delay, long interval) {
        this.handler = handler;
        this.delay = delay;
        this.interval = interval;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Uses the argument, not the delay field; zero or negative values go through post, so the task
     * runs on the handler's next turn.
     */
    public void scheduleDelayed( long delay) {
        if(delay >0) {
            handler.postDelayed(this, delay);
        }else{
            handler.post(this);
        }

    }

    public long getDelay() {
        return delay;
    }
    /**
     * Same choice as scheduleDelayed, but the delay comes from getDelay(), so a subclass
     * overriding it changes when schedule fires.
     */
    public void schedule(){
        if(getDelay() >0) {
            handler.postDelayed(this, getDelay());
        }else{
            handler.post(this);
        }
    }

}
