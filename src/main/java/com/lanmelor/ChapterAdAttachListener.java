package com.lanmelor;

import android.view.View;

/**
 * Keeps a chapter ad subscribed to theme changes while its view is attached, so the ad restyles
 * itself (AdViewProcessor.registerThemeChange), and drops the subscription when it leaves the page.
 */
public final class ChapterAdAttachListener implements View.OnAttachStateChangeListener {
    public final AdViewProcessor processor;

    public ChapterAdAttachListener(AdViewProcessor processor) {
        this.processor = processor;
    }

    /** A chapter-end ad has no theme subscription of its own; detaching still drops the page's. */
    public ChapterAdAttachListener(ChapterTailAdHost host) {
        this.processor = null;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (processor != null) {
            AdViewProcessor.registerThemeChange(processor);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        CursorUtils.unregisterEventHandler("EVENT_TAG_THEME_CHANGE");
    }
}
