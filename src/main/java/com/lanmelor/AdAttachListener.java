/*
 * Reacts each time a feed ad's main view is attached to a window. When the loader has ad info with
 * a listener, it posts the show callback to the main handler. It then refreshes the loader and
 * reports an event with empty type and mime strings.
 */
package com.lanmelor;

import android.view.View;

public final class AdAttachListener implements View.OnAttachStateChangeListener {
    public final UnifiedFeedAdLoader adLoader;

    public AdAttachListener(UnifiedFeedAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // notifyAdShow dereferences adInfo and its listener without checks, so the show callback
        // is posted only when both are non-null at attach time.
        if (UnifiedFeedAdLoader.getAdInfo(adLoader) != null && UnifiedFeedAdLoader.getAdInfo(adLoader).adListener != null) {
            ThreadPools3.getInstance().mainHandler.post(() -> {
                AdAttachListener.this.notifyAdShow();
            });
        }

        // Android calls this on every attach, not just the first, so detaching and reattaching the
        // view refreshes and reports again.
        UnifiedFeedAdLoader.notifyAttached(adLoader);
        UnifiedFeedAdLoader loader = adLoader;
        UnifiedFeedAdLoader.reportCustom(loader, "", "", loader.adData);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }

    public final void notifyAdShow() {
        UnifiedFeedAdLoader.getAdInfo(adLoader).adListener.onAdShow();
    }
}
