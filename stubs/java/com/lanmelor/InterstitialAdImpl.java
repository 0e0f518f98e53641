// Stand-in for the SAAlliance ad SDK's interstitial ad implementation (ad service, not rebuilt): it only holds the
// state that the SDK's own view listeners read and set; it loads and shows no ad.
package com.lanmelor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

    /** The ad's disclosure links (app intro, privacy policy, permission list). */
    public static class Material {
        public String appIntro = "";
        public String privacyUrl = "";
        public String permissionUrl = "";

        public String getAppIntro() {
            return appIntro;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getPermissionUrl() {
            return permissionUrl;
        }
    }

    public Material material = new Material();
    public ImageView appIconView;
    public ProgressBar progressBar;
    public TextView downloadButtonText;
    public boolean dialogLayout;
    /** Download state; 1 = the finished download was handed on. */
    public int state;
    /** True while the download runs (the button then offers pause). */
    public boolean active;
    public boolean playable;
    public boolean loaded;

    public static Material getMaterial(InterstitialAdImpl impl) {
        return impl.material;
    }

    /** The SDK's landing page is not rebuilt: nothing is opened. */
    public static void openLandingPage(InterstitialAdImpl impl, String url) {
    }

    public static ImageView getAppIconView(InterstitialAdImpl impl) {
        return impl.appIconView;
    }

    /** The app icon with rounded corners. */
    public static Bitmap toRoundIcon(Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 5f;
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }

    public static int getState(InterstitialAdImpl impl) {
        return impl.state;
    }

    /** The SDK's installer is not rebuilt: the stand-in only records that the download was handed on. */
    public static void start(InterstitialAdImpl impl) {
        impl.state = 1;
    }

    public static ProgressBar getProgressBar(InterstitialAdImpl impl) {
        return impl.progressBar;
    }

    public static boolean isDialogLayout(InterstitialAdImpl impl) {
        return impl.dialogLayout;
    }

    public static TextView getDownloadButtonText(InterstitialAdImpl impl) {
        return impl.downloadButtonText;
    }

    /** The stand-in renders no ad page. */
    public void refreshPageState() {
    }

    public static void markPlayable(InterstitialAdImpl impl) {
        impl.playable = true;
    }

    public static void markLoaded(InterstitialAdImpl impl) {
        impl.loaded = true;
    }
}
