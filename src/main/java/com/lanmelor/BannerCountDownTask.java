/*
 * Runnable that refreshes the banner at once when the length is zero, and otherwise starts a
 * per-second countdown timer on the given holder, unless that holder's countdown value shows one
 * is already running.
 */
package com.lanmelor;

import android.os.CountDownTimer;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 倒计时
 */
public class BannerCountDownTask implements Runnable {

    public final BannerHolder banner;

    /**
     * 倒计时时间
     */
    public final long seconds;

    public BannerCountDownTask(BannerHolder banner, long seconds) {
        this.banner = banner;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        //倒计时为0，直接更新
        if (seconds == 0) {
            AdBannerManager.getInstance().updateBanner(true);
            return;
        }

        // A missing counter or one at zero counts as idle, and only then is the old timer
        // cancelled and replaced.
        if (banner.countDown == null || banner.countDown.get() == 0) {
            //取消之前的倒计时
            if (banner.timer != null) {
                banner.timer.cancel();
            }

            NovelLogger.logDebug(
                    "bannerCountDown",
                    "<——count downStart ＝ " + seconds
            );

            // The timer runs seconds × 1000 ms in total with a 1000 ms tick, so 5 seconds gives
            // 5000 ms and five ticks.
            banner.timer = new BannerCountDownTimer(
                    banner,
                    seconds * 1000,
                    1000
            ).start();
        } else {
            NovelLogger.logDebug("bannerCountDown", "count down ing，return ");
        }
    }
}
