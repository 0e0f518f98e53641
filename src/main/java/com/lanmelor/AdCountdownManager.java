package com.lanmelor;

import android.os.CountDownTimer;

/**
 * The countdown of the reader's forced ad (the seconds before it can be closed); one per reader
 * session, dropped with its timer when the reader closes.
 */
public class AdCountdownManager {
    public static AdCountdownManager sInstance;

    public CountDownTimer countDownTimer;

    public static synchronized AdCountdownManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdCountdownManager();
        }
        return sInstance;
    }

    public void reset() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
