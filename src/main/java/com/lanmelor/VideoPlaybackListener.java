/*
 * Receives the video controller's outcome for a splash ad. A true flag shows the GIF for the ad
 * chosen for loading, and false plays the video for the ad chosen for playback.
 */
package com.lanmelor;

import com.alliance.ssp.ad.video.VideoController;

public final class VideoPlaybackListener implements VideoController.k {
    public final SplashAdImpl splashAd;

    public VideoPlaybackListener(SplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public final void a(boolean fallback) {
        if (fallback) {
            SplashAdImpl ad = this.splashAd;
            // Both branches pass empty strings for their first two arguments, and only the
            // selected ad differs between them.
            ad.showGif("", "", SplashAdImpl.getSelectedAdForLoad(ad));
        } else {
            SplashAdImpl ad = this.splashAd;
            ad.playVideo("", "", SplashAdImpl.getSelectedAdForPlay(ad));
        }
    }
}
