/*
 * Runnable that reports success (true) to the stored login callback when run, doing nothing if
 * that callback is null.
 */
package com.lanmelor;

public class CallbackNotifier implements Runnable {
    public final LoginResult callback;

    public CallbackNotifier(NovelPayManager host, LoginResult loginResult) {
        callback = loginResult;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
