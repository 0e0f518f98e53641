package com.lanmelor;

import android.os.CountDownTimer;

public class BannerCountDownTimer extends CountDownTimer {
    public final BannerHolder owner;

    public BannerCountDownTimer(BannerHolder v, long l, long l2) {
        super(l, l2);
        this.owner = v;
    }

    @Override
    public void onFinish() {
        BannerHolder.getInstance().onCountDownFinished(true);
    }

    @Override
    public void onTick(long l) {
        owner.countDown
                .set(l / 1000L);
        Logger3.logDebug("bannerCountDown", "resume count down\uff0cleft\uff1a" + owner.countDown
                .get());
    }
}
