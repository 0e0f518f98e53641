/*
 * Gives subclasses one main-looper Handler, made on first use, plus final helpers that post
 * runnables or send and remove messages through it. Messages reaching that Handler go to
 * onHandler, which subclasses override; the default ignores them.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public abstract class MainHandlerHost {

    private Handler mHandler;

    public void onHandler(Message message) {}

    /**
     * Built on the first call and reused after; the main looper makes handleMessage and posted
     * runnables run on the main thread, whichever thread posts them.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message message) {
                    onHandler(message);
                }
            };
        }
        return mHandler;
    }

    public final void postDelayed(final Runnable runnable, long delayMs) {
        // Each call posts a new wrapper Runnable, so removeCallbacks with the caller's runnable
        // does not find it, while removeCallbacksAndMessages(null) does.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        }, delayMs);
    }

    public final void postRunnable(final Runnable runnable) {
        // Wrapped the same way as in postDelayed, with the same effect on removeCallbacks.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }

    public final void removeCallbacks(@NonNull Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    /**
     * A null token removes every pending callback and message on this Handler.
     */
    public final void removeCallbacksAndMessages(Object token) {
        getHandler().removeCallbacksAndMessages(token);
    }

    public final void removeMessages(int what) {
        getHandler().removeMessages(what);
    }

    public final void sendEmptyMessage(int what) {
        getHandler().sendEmptyMessage(what);
    }

    /**
     * uptimeMillis is an absolute point on the SystemClock.uptimeMillis clock, not a delay.
     */
    public final void sendEmptyMessageAtTime(int what, long uptimeMillis) {
        getHandler().sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final void sendEmptyMessageDelayed(int what, long delayMillis) {
        getHandler().sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void sendMessage(@NonNull Message message) {
        getHandler().sendMessage(message);
    }

    public final void sendMessageAtFrontOfQueue(@NonNull Message message) {
        getHandler().sendMessageAtFrontOfQueue(message);
    }

    public final void sendMessageAtTime(@NonNull Message message, long uptimeMillis) {
        getHandler().sendMessageAtTime(message, uptimeMillis);
    }

    public final void sendMessageDelayed(@NonNull Message message, long delayMillis) {
        getHandler().sendMessageDelayed(message, delayMillis);
    }

    public final void removeMessages(int what, Object token) {
        getHandler().removeMessages(what, token);
    }
}
