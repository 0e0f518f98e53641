package com.meltara.speech.voicereadsdk.landing;

import android.os.CountDownTimer;

/** Counts down the landing page's close wait; the close button shows when it ends. */
public class CloseCountDownTimer extends CountDownTimer {
    private final LandingPageFragment fragment;

    public CloseCountDownTimer(LandingPageFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.closeCountDown = millisUntilFinished;
    }

    @Override
    public void onFinish() {
        fragment.closeCountDown = 0;
        fragment.updateCloseVisibility();
    }
}
