/*
 * Starts a named, minimum-priority thread that prepares an Android Looper, and holds the
 * constructor until that looper is published, so looper is non-null once construction returns.
 */
package com.lanmelor;

import android.os.Looper;

public class WorkThread implements Runnable {
    public final Object lock = new Object();
    public Looper looper = null;

    public WorkThread(String name) {
       Thread thread = new Thread((ThreadGroup) null, this,name);
       thread.setPriority(Thread.MIN_PRIORITY);
       thread.start();
        // Block until the worker thread has prepared its looper
        synchronized (lock) {
            while (looper == null) {
                try {
                    // An interrupt is only printed; the loop keeps waiting until looper is set.
                    lock.wait();
                }catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void run() {
        synchronized (lock)
        {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            Looper.prepare();
            this.looper = Looper.myLooper();
            lock.notifyAll();
        }
        // Runs outside the lock so the waiting constructor can reacquire it; loop does not return
        // while the looper keeps running.
        Looper.loop();
    }
}
