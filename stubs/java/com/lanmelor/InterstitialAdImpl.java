// Stand-in for the SAAlliance ad SDK's interstitial ad implementation (ad service, not rebuilt): it only holds the
// state that the SDK's own view listeners read and set; it loads and shows no ad.
package com.lanmelor;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public class InterstitialAdImpl {
    public Object clickRecord;
    public WeakReference<Activity> activityRef;
    public Dialog dialog;
    public CountDownTimer countdownTimer;
    public Object adData;
    public String posId = "";
    public String callbackRequestId = "";
    public int originalOrientation = -1;
    public boolean shown;
    public long displayTime;

    public static void setOriginalOrientation(InterstitialAdImpl impl, int orientation) {
        impl.originalOrientation = orientation;
    }

    /** No ad listener is handed to the stand-in. */
    public static void dispatchAdShow(InterstitialAdImpl impl) {
    }

    public static void recordDisplayTime(InterstitialAdImpl impl) {
        impl.displayTime = System.currentTimeMillis();
    }

    /** The SDK's report server is not rebuilt: nothing is sent. */
    public static void reportInteraction(InterstitialAdImpl impl, String type, String extra, Object adData) {
    }

    public static Object getAdDataForReport(InterstitialAdImpl impl) {
        return impl.adData;
    }

    public static Object getCurrentAdData(InterstitialAdImpl impl) {
        return impl.adData;
    }

    public static Object getAdDataForShow(InterstitialAdImpl impl) {
        return impl.adData;
    }

    /** The SDK's report server is not rebuilt: nothing is sent. */
    public void reportVideoStart(String type, String extra, Object adData) {
    }

    public void reportVideoPause(String type, String extra, Object adData) {
    }

    public static Dialog getDialog(InterstitialAdImpl impl) {
        return impl.dialog;
    }

    public static void markShown(InterstitialAdImpl impl) {
        impl.shown = true;
    }

    public static CountDownTimer getCountdownTimer(InterstitialAdImpl impl) {
        return impl.countdownTimer;
    }

    public static WeakReference<Activity> getActivityReference(InterstitialAdImpl impl) {
        return impl.activityRef;
    }

    public static String getPosId2(InterstitialAdImpl impl) {
        return impl.posId;
    }

    public static String getCallbackRequestId(InterstitialAdImpl impl) {
        return impl.callbackRequestId;
    }
}
