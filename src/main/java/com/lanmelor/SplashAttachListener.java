/*
 * Starts showing a splash ad when its view is attached to a window, and marks the ad as no longer
 * in front when the view is detached. On attach it locks the screen orientation, records the
 * screen size, and then, only if showing has not started, runs the start sequence once. That
 * sequence reports the ad, sets the state to SHOWING, starts the video and the countdown, and
 * caches the ad if it has cache info. The state set here is what SplashSwipeListener checks before
 * it handles any touch.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alliance.ssp.ad.api.SAAllianceAdParams;

public final class SplashAttachListener implements View.OnAttachStateChangeListener {
    public final SplashAdImpl splashAd;

    public SplashAttachListener(SplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        AdLog.logInfo("ADallianceLog", "NMSplashAdImpl: view attached from window");
        // If the ad has no context, the orientation step is skipped entirely, but the rest still
        // runs with a null context.
        Context context = SplashAdImpl.getAdContext(this.splashAd);
        if (context != null) {
            // An Activity context is used directly. Otherwise the app's top activity is used, and
            // if there is none, the orientation is left alone.
            if (context instanceof Activity) {
                Activity activity = (Activity)context;
                // The activity's current requested orientation is handed to the ad before it is
                // overwritten below.
                SplashAdImpl.setClickCallbackSwitch(this.splashAd, activity.getRequestedOrientation());
                if (DeviceUtils2.isLandscape(activity)) {
                    // 0 and 1 are Android's fixed landscape and portrait orientations, so the
                    // screen stays in its current layout while the ad shows.
                    activity.setRequestedOrientation(0);
                } else {
                    activity.setRequestedOrientation(1);
                }
            } else {
                Activity topActivity = ActivityUtils2.getTopActivity();
                if (topActivity != null) {
                    SplashAdImpl.setClickCallbackSwitch(this.splashAd, topActivity.getRequestedOrientation());
                    if (DeviceUtils2.isLandscape(topActivity)) {
                        topActivity.setRequestedOrientation(0);
                    } else {
                        topActivity.setRequestedOrientation(1);
                    }
                }
            }
        }

        SplashAdImpl ad = this.splashAd;
        StringBuilder builder = new StringBuilder();
        // The screen width and height are stored as decimal strings, the same form used for the
        // touch fields.
        ad.screenWidth = builder.append(SAAllianceAdParams.Screen_Width).toString();
        ad = this.splashAd;
        builder = new StringBuilder();
        ad.screenHeight = builder.append(SAAllianceAdParams.Screen_Height).toString();
        // This guard keeps a re-attach after the ad has started from reporting and starting
        // playback a second time.
        if (!SplashAdImpl.isShowStarted(this.splashAd)) {
            SplashAdImpl.markRequestCached(this.splashAd);
            SplashAdImpl.requestDismiss(this.splashAd);
            SplashAdImpl.recordStartTime(this.splashAd);
            SplashAdImpl target = this.splashAd;
            SplashAdImpl.reportAdEvent(target, "", "", SplashAdImpl.getSelectedAd(target));
            ad = this.splashAd;
            // Touches are acted on only while the state is SHOWING. Detaching switches the state
            // away from it.
            ad.state = SplashAdImpl.SplashState.SHOWING;
            if (SplashAdImpl.getVideoController(ad) != null) {
                SplashAdImpl.getVideoController(this.splashAd).play();
            }

            ad = this.splashAd;
            float countDown = ad.countDown;
            // A countdown of 5 or more is lowered to 4, so 5.0 becomes 4.0, while 3.0 is left
            // unchanged.
            if (countDown >= 5.0F) {
                ad.countDown = 4.0F;
            }

            if (SplashAdImpl.getCountDownView(ad) != null) {
                // The countdown label is reset to its fixed starting text, whatever value
                // countDown now holds.
                SplashAdImpl.getCountDownView(this.splashAd).setText("跳过 5");
            }

            if (SplashAdImpl.getCountDownTimer(this.splashAd) != null) {
                SplashAdImpl.getCountDownTimer(this.splashAd).start();
            }

            ad = this.splashAd;
            if (ad.cacheInfo != null) {
                // The ad is cached only when cache info is present, using the ad's position id and
                // callback request id.
                AdCacheHelper.cacheAd(context, SplashAdImpl.getPosIdValue(ad), SplashAdImpl.getCallbackRequestId(this.splashAd));
            }

        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        AdLog.logInfo("ADallianceLog", "NMSplashAdImpl: view detached from window");
        // Once the state is no longer SHOWING, later swipes and taps are ignored.
        this.splashAd.state = SplashAdImpl.SplashState.NO_FORE;
    }
}
