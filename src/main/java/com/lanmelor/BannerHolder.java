package com.lanmelor;

import android.os.CountDownTimer;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The reader banner's refresh countdown: the running timer and the seconds it has left. When the
 * countdown ends the next banner is loaded.
 */
public class BannerHolder {
    public static BannerHolder instance;

    public final AtomicLong countDown = new AtomicLong();
    public CountDownTimer timer;
    /** Set while the reader is in the background; the timer is cancelled then. */
    public boolean paused;

    public static synchronized BannerHolder getInstance() {
        if (instance == null) {
            instance = new BannerHolder();
        }
        return instance;
    }

    /** Shows the next banner after the given seconds (0: now), unless a countdown is running. */
    public void scheduleRefresh(long seconds) {
        CursorUtils.postToMainThread(new BannerCountDownTask(this, seconds));
    }

    /** The countdown ended: it is cleared and the next banner is loaded. */
    public void onCountDownFinished(boolean requestImmediately) {
        countDown.set(0L);
        AdBannerManager.getInstance().updateBanner(requestImmediately);
    }

    /** Resumes a paused countdown; a running one (or the one a new banner starts) goes on. */
    public void refreshNow() {
        if (!paused) {
            return;
        }
        long left = countDown.get();
        paused = false;
        countDown.set(0L);
        scheduleRefresh(left);
    }
}
