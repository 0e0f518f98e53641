package com.lanmelor;

import android.os.CountDownTimer;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The countdown of the reader's bottom banner ad: its timer, the time left (ms) and whether it is
 * paused (the reader pauses it while a page covers the banner).
 */
public class BannerCountDownManager {
    private static final BannerCountDownManager INSTANCE = new BannerCountDownManager();

    public CountDownTimer timer;
    public boolean paused;
    public final AtomicLong leftTime = new AtomicLong(0);

    public static BannerCountDownManager getInstance() {
        return INSTANCE;
    }
}
