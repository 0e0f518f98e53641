package com.lanmelor;

/**
 * The page ad's state listener (AdViewProcessor.stateCallback), told by the reader when the ad page
 * is shown, hidden or released: a shown ad counts a page view and plays its vertical video, a
 * hidden or released one pauses it, a failed one goes back to the empty state.
 */
public class AdHost implements AdEventListener4 {
    public final AdViewProcessor processor;

    public AdHost(AdViewProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onAdOpened() {
        AdViewProcessor.trackPageView(processor);
        if (AdStateHolder.videoPlayer != null && AdStateHolder.videoPlayer.isPrepared()) {
            AdStateHolder.videoPlayer.start();
        }
    }

    @Override
    public void onAdClosed() {
        if (AdStateHolder.videoPlayer != null && AdStateHolder.videoPlayer.isPlaying()) {
            AdStateHolder.videoPlayer.pause();
        }
    }

    @Override
    public void onAdClicked() {
        Logger3.logDebug("adinside", "page ad clicked");
    }

    @Override
    public void onAdFailed() {
        processor.resetAdState();
    }
}
