/*
 * Lazily creates one Handler on the main looper and returns that same instance to every later
 * caller.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {
    public static Handler mainHandler;
    public static byte[] lock = new byte[0];

    public static Handler getMainHandler() {
        // The lock makes concurrent first calls share one Handler.
        synchronized (lock) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }
}
