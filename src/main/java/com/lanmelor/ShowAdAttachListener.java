package com.lanmelor;

import android.view.View;

import app.novel.ad.data.model.AdData;

/**
 * On the chapter ad's view: each attach counts a page view (AdViewProcessor.trackPageView filters
 * repeats) and binds the reward-video jump; a detach drops the jump handler, keyed by the processor.
 */
public final class ShowAdAttachListener implements View.OnAttachStateChangeListener {
    public final AdViewProcessor processor;
    public final AdData jumpParam;

    public ShowAdAttachListener(AdViewProcessor processor, AdData jumpParam) {
        this.processor = processor;
        this.jumpParam = jumpParam;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        AdViewProcessor.trackPageView(processor);
        AdViewProcessor.bindJumpClick(processor, jumpParam);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        CursorUtils.unregisterEventHandler(processor);
    }
}
