package com.lanmelor;

import android.os.Looper;

public class WorkThread implements Runnable {
    public final Object lock = new Object();
    public Looper looper = null;

    public WorkThread(String str) {
       Thread thread = new Thread((ThreadGroup) null, this,str);
       thread.setPriority(1);
       thread.start();
        // Block until the worker thread has prepared its looper
        synchronized (lock) {
            while (looper == null) {
                try {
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
            android.os.Process.setThreadPriority(10);
            Looper.prepare();
            this.looper = Looper.myLooper();
            lock.notifyAll();
        }
        Looper.loop();
    }
}
