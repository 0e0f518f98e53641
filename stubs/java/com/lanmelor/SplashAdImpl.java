// Stand-in for the SAAlliance ad SDK's splash ad implementation (ad service, not rebuilt): it holds the state that
// the SDK's own view listeners read and set (show state, touch points, the selected ad); it renders, plays, reports
// and opens nothing.
package com.lanmelor;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.alliance.ssp.ad.video.VideoController;

public class SplashAdImpl {

    public enum SplashState {
        SHOWING, NO_FORE
    }

    public SplashState state;
    public Context adContext;
    public Object selectedAd;
    public Object cacheInfo;
    public VideoController videoController;
    public TextView countDownView;
    public CountDownTimer countDownTimer;
    public float countDown = 5f;
    public String posId = "";
    public String callbackRequestId = "";
    public String screenWidth = "";
    public String screenHeight = "";
    public String startX = "0";
    public String startY = "0";
    public String touchX = "0";
    public String touchY = "0";
    public String touchX2 = "0";
    public String touchY2 = "0";
    public String offsetX = "0";
    public String offsetY = "0";
    public String offsetX2 = "0";
    public String offsetY2 = "0";
    public int originalOrientation = -1;
    public boolean showStarted;
    public boolean videoStarted;
    public boolean videoLoading;
    public long startTime;
    public boolean gifShown;
    public boolean videoPlaying;

    public static Object getSelectedAdForLoad(SplashAdImpl impl) {
        return impl.selectedAd;
    }

    public static Object getSelectedAdForPlay(SplashAdImpl impl) {
        return impl.selectedAd;
    }

    public static Object getSelectedAd(SplashAdImpl impl) {
        return impl.selectedAd;
    }

    public static Context getAdContext(SplashAdImpl impl) {
        return impl.adContext;
    }

    /** Keeps the orientation the activity had before the splash locked it. */
    public static void setClickCallbackSwitch(SplashAdImpl impl, int orientation) {
        impl.originalOrientation = orientation;
    }

    public static boolean isShowStarted(SplashAdImpl impl) {
        return impl.showStarted;
    }

    /** Marks the show as started (the attach listener sets up the show once). */
    public static void markRequestCached(SplashAdImpl impl) {
        impl.showStarted = true;
    }

    /** The stand-in has no ad view to take down. */
    public static void requestDismiss(SplashAdImpl impl) {
    }

    public static void recordStartTime(SplashAdImpl impl) {
        impl.startTime = System.currentTimeMillis();
    }

    /** The SDK's report server is not rebuilt: nothing is sent. */
    public static void reportAdEvent(SplashAdImpl impl, String type, String extra, Object adData) {
    }

    public static VideoController getVideoController(SplashAdImpl impl) {
        return impl.videoController;
    }

    public static TextView getCountDownView(SplashAdImpl impl) {
        return impl.countDownView;
    }

    public static CountDownTimer getCountDownTimer(SplashAdImpl impl) {
        return impl.countDownTimer;
    }

    public static String getPosIdValue(SplashAdImpl impl) {
        return impl.posId;
    }

    public static String getCallbackRequestId(SplashAdImpl impl) {
        return impl.callbackRequestId;
    }

    public static void markVideoStarted(SplashAdImpl impl) {
        impl.videoStarted = true;
    }

    /** No landing page or download is opened by the stand-in: the click is not handled. */
    public static boolean handleClickAction(SplashAdImpl impl, String type) {
        return false;
    }

    public static void clearVideoLoading(SplashAdImpl impl) {
        impl.videoLoading = false;
    }

    /** No creative is rendered by the stand-in. */
    public void showGif(String url, String extra, Object adData) {
        gifShown = true;
    }

    /** No video is played by the stand-in. */
    public void playVideo(String url, String extra, Object adData) {
        videoPlaying = true;
    }

    /** The ad's disclosure links (same material model as the interstitial's). */
    public InterstitialAdImpl.Material material = new InterstitialAdImpl.Material();
    public boolean webOpened;

    public static InterstitialAdImpl.Material getMaterialRef(SplashAdImpl impl) {
        return impl.material;
    }

    /** The SDK's landing page is not rebuilt: nothing is opened. */
    public static void openLandingPage(SplashAdImpl impl, String url) {
    }

    public static void markWebOpened(SplashAdImpl impl) {
        impl.webOpened = true;
    }
}
