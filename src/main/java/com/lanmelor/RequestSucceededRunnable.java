package com.lanmelor;

/**
 * Posted to the main looper when JsonPostRunnable's POST went through: tells its callback. The
 * reply's text is not kept by the poster, so the callback gets null.
 */
public class RequestSucceededRunnable implements Runnable {
    public final JsonPostRunnable owner;

    public RequestSucceededRunnable(JsonPostRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            try {
                owner.callback.onSuccess(null);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
