/*
 * Posts itself as a message to one shared main-thread handler, carrying an action name, a listener
 * and string parameters added in builder style.
 */
package com.lanmelor;

import android.os.Looper;

import java.util.HashMap;

public class HandlerDispatcher {
    public static volatile MainHandler mainHandler;
    public String actionName;
    public MessageListener listener;
    public HashMap<String, String> params;

    public HandlerDispatcher(MessageListener listener) {
        this.listener = listener;
    }

    public static MainHandler getMainHandler() {
        // Double-checked locking: the volatile field makes a handler built by one thread visible
        // to the others, so only one is ever created.
        if (mainHandler == null) {
            synchronized (HandlerDispatcher.class) {
                if (mainHandler == null) {
                    mainHandler = new MainHandler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public void post() {
        // what, arg1 and arg2 are 0 and obj is this dispatcher; the message is queued on the main
        // looper.
        getMainHandler().obtainMessage(0, 0, 0, this).sendToTarget();
    }

    public HandlerDispatcher addParam(String key, String value) {
        synchronized (this) {
            // The map is created on first use; adding an existing key replaces its value.
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(key, value);
            return this;
        }
    }
}
