/*
 * Ties a banner's refresh cycle and a lifecycle observer to a view's window attachment. Attaching
 * registers the observer and triggers a refresh, and detaching unregisters the observer.
 */
package com.lanmelor;

import android.view.View;

public class AttachStateListener implements View.OnAttachStateChangeListener {
    public final AdBannerManager state;
    public final AttachObserver listener;

    public AttachStateListener(AdBannerManager s, AttachObserver l) {
        state = s;
        listener = l;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // The observer is added on every attach and removed on every detach, so the dispatcher
        // reaches it only while the view is attached to a window.
        MainLiteReaderLifecycleDispatcher.getInstance().listeners.add(listener);
        // With no current ad, a refresh is scheduled with 5L; otherwise a paused countdown resumes.
        if (state.currentAd == null) {
            BannerHolder.getInstance().scheduleRefresh(5L);
        } else {
            BannerHolder.getInstance().refreshNow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        MainLiteReaderLifecycleDispatcher.getInstance().listeners.remove(listener);
    }
}
