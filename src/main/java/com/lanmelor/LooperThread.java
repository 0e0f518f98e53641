package com.lanmelor;

import android.os.HandlerThread;
import android.os.Looper;

/** The worker thread of a TaskManager2 queue, started at once; quit through its looper. */
public class LooperThread {
    public final Looper looper;

    public LooperThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        looper = thread.getLooper();
    }
}
