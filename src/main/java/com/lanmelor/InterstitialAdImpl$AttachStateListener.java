/*
 * Listener that does the show-time work of an InterstitialAdImpl when its view is attached to a
 * window; detachment is ignored.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * 广告视图 window 挂载监听。
 * <p>视图附加到窗口后，按设备设置横屏/竖屏显示，派发展示回调，记录时间并上报，关闭弹窗，启动倒计时并缓存点击信息。</p>
 */
public final class InterstitialAdImpl$AttachStateListener implements View.OnAttachStateChangeListener {

    public final InterstitialAdImpl impl;

    public InterstitialAdImpl$AttachStateListener(InterstitialAdImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        AdLog.d("ADallianceLog", "NMInterstitialAdImpl: onViewAttachedToWindow");
        Activity activity = ActivityUtils2.getTopActivity();
        if (activity != null) {
            // The top activity's requested orientation is stored in the impl before it is
            // overridden; with no top activity, orientation is left untouched.
            InterstitialAdImpl.setOriginalOrientation(impl, activity.getRequestedOrientation());
            if (DeviceUtils2.isTablet(activity)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        InterstitialAdImpl.dispatchAdShow(impl);
        InterstitialAdImpl.recordDisplayTime(impl);
        // Reported with empty strings for the first two arguments and the impl's report data.
        InterstitialAdImpl.reportInteraction(impl, "", "", InterstitialAdImpl.getAdDataForReport(impl));
        if (InterstitialAdImpl.getDialog(impl) != null) {
            InterstitialAdImpl.getDialog(impl).dismiss();
        }
        InterstitialAdImpl.markShown(impl);
        // The countdown starts only after the view is attached and shown, and only if a timer
        // exists.
        if (InterstitialAdImpl.getCountdownTimer(impl) != null) {
            InterstitialAdImpl.getCountdownTimer(impl).start();
        }
        Context ctx = ActivityUtils2.getContext(InterstitialAdImpl.getActivityReference(impl));
        // The click is cached only when a click record is present.
        if (impl.clickRecord != null) {
            AdCacheHelper.cacheClick(ctx, InterstitialAdImpl.getPosId2(impl), InterstitialAdImpl.getCallbackRequestId(impl));
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
