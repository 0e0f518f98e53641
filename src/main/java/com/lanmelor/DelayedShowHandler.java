/*
 * A Handler on the given looper that makes the container visible whenever it handles any message,
 * whatever the message's what value or payload.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

public final class DelayedShowHandler extends Handler {
    public final ViewGroup container;
    public final SplashAdImpl splashAd;

    public DelayedShowHandler(SplashAdImpl splashAd, Looper looper, ViewGroup container) {
        super(looper);
        this.splashAd = splashAd;
        this.container = container;
    }

    @Override
    public void handleMessage(Message message) {
        // Looper.prepare runs only if the thread handling the message has no looper of its own
        // yet.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        super.handleMessage(message);
        // Visibility is set after the base handling and does not depend on the message contents.
        this.container.setVisibility(View.VISIBLE);
    }
}
