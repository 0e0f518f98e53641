package com.lanmelor;

import android.view.View;

/**
 * Keeps a chapter ad subscribed to day/night changes while its view is attached, so the ad
 * restyles itself (AdViewProcessor.onNightModeChanged) and is not held after it leaves the page.
 */
public final class ChapterAdAttachListener implements View.OnAttachStateChangeListener {
    public final AdViewProcessor processor;

    public ChapterAdAttachListener(AdViewProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ServiceLocator.subscribe(processor, processor);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ServiceLocator.getSessionManager().unregister(processor);
    }
}
