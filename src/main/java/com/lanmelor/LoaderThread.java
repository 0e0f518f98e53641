package com.lanmelor;

import android.os.HandlerThread;

/** The config loader's worker thread: a looper thread its config requests are posted to. */
public class LoaderThread extends HandlerThread {
    public LoaderThread() {
        super("ConfigLoader");
    }
}
