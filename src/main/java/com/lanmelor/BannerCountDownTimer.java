/*
 * A CountDownTimer that writes the whole seconds left into its owner's countDown on each tick, and
 * on finish notifies the shared BannerHolder instance rather than the owner passed in.
 */
package com.lanmelor;

import android.os.CountDownTimer;

public class BannerCountDownTimer extends CountDownTimer {
    public final BannerHolder owner;

    public BannerCountDownTimer(BannerHolder owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        BannerHolder.getInstance().onCountDownFinished(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left stores 4.
        owner.countDown
                .set(millisUntilFinished / 1000L);
        Logger3.logDebug("bannerCountDown", "resume count down\uff0cleft\uff1a" + owner.countDown
                .get());
    }
}
