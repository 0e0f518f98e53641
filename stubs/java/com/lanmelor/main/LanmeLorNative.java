// Stand-in for the MG ad SDK front (com.lanmelor.main): its ad server is not rebuilt, so every request answers "no fill".
package com.lanmelor.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanmelor.main.info.LanmeLorAD;
import com.lanmelor.main.info.LanmeLorFeedAd;
import com.lanmelor.main.info.LanmeLorInterstitialAd;
import com.lanmelor.main.info.LanmeLorSplashAd;

public class LanmeLorNative {
    public static final int NO_FILL = 40004;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void onCreateLanmeLorAdSplash(Context context, LanmeLorAD ad, LanmeLorSplashListener listener) {
        MAIN.post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public void onCreateLanmeLorAdInterstitial(Context context, LanmeLorAD ad, LanmeLorInterstitialADListener listener) {
        MAIN.post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public void onCreateLanmeLorAdFeed(Context context, LanmeLorAD ad, LanmeLorFeedADListener listener) {
        MAIN.post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public interface LanmeLorFeedADListener {
        void onFeedAdLoad(LanmeLorFeedAd ad);
        void onError(int code, String msg);
    }

    public interface LanmeLorSplashListener {
        void onAdSplashLoad(LanmeLorSplashAd ad);

        void onError(int code, String msg);

        void onRanderFailed();

        void onRanderSuccess();
    }

    public interface LanmeLorInterstitialADListener {
        void onInterstitialADLoad(LanmeLorInterstitialAd ad);

        void onInterstitialCached();

        void onADClicked();

        void onAdShow();

        void onADExposure();

        void onADClosed();
        default void onError(int code, String msg) {
        }
    }
}
