/*
 * Receives a service binder on connection and hands it, on a shared background pool, to a one-slot
 * queue so another thread can take it from binderQueue.
 */
package com.lanmelor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BinderWaiter implements ServiceConnection {
    /**
     * Core size 0 means queued tasks share one worker until the 2048-slot queue fills; only then
     * do up to 3 workers run, and further tasks are dropped silently.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(2048), new ThreadPoolExecutor.DiscardPolicy());
    public final LinkedBlockingQueue<IBinder> binderQueue;
    public boolean connected;

    public BinderWaiter() {
        this.connected = false;
        this.binderQueue = new LinkedBlockingQueue<>(1);
    }

    @Override
    public final void onServiceConnected(ComponentName name, final IBinder binder) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    System.currentTimeMillis();
                    // offer never blocks: if an untaken binder already fills the single slot, this
                    // one is discarded.
                    binderQueue.offer(binder);
                } catch (Throwable th) {
                }
            }
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        System.currentTimeMillis();
    }
}
