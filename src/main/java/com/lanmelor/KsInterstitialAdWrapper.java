package com.lanmelor;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.lanmelor.main.LanmeLorNative;
import com.lanmelor.main.info.LanmeLorAD;
import com.lanmelor.main.info.LanmeLorInterstitialAd;

/**
 * Wraps a loaded KsInterstitialAd and forwards its callbacks to the LanmeLor interstitial listener.
 */
public class KsInterstitialAdWrapper extends BaseAd implements KsInterstitialAd.AdInteractionListener, LanmeLorInterstitialAd {
    public Context context;
    public LanmeLorAD mgAd;
    public KsInterstitialAd ksAd;
    public LanmeLorNative.LanmeLorInterstitialADListener adListener;

    @Override
    public void excute(String methodName, Object args) {
        super.excute(methodName, args);
        // Expects Object[] {Context, LanmeLorAD, KsInterstitialAd, listener}. The wrapper becomes
        // the ad's interaction listener before load and cached are reported, so a show started
        // from those callbacks already routes its events.
        Object[] data = (Object[]) args;
        this.context = (Context) data[0];
        this.mgAd = (LanmeLorAD) data[1];
        this.ksAd = (KsInterstitialAd) data[2];
        this.adListener = (LanmeLorNative.LanmeLorInterstitialADListener) data[3];
        ksAd.setAdInteractionListener(this);
        adListener.onInterstitialADLoad(this);
        adListener.onInterstitialCached();
    }

    @Override
    public void excuteResult(String methodName, Object result) {
        super.excuteResult(methodName, result);
    }

    @Override
    public void onAdClicked() {
        adListener.onADClicked();
    }

    @Override
    public void onAdShow() {
        adListener.onAdShow();
    }

    @Override
    public void onPageDismiss() {
        adListener.onADClosed();
    }

    @Override
    public void onSkippedAd() {

    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayError(int code, int extra) {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onAdClosed() {
        // The close button also dismisses the page, and onPageDismiss reports that close.
    }

    @Override
    public void show(Activity activity) {
        // Interstitial video always plays with sound off.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(false)
                .build();
        ksAd.showInterstitialAd(activity, videoPlayConfig);
    }

    @Override
    public void winNotice(String price) {

    }

    @Override
    public void failNotice(String reason) {

    }

    @Override
    public int getEcpm() {
        // Always 0; no price is read from ksAd.
        return 0;
    }

    @Override
    public void onDestory() {

    }
}
