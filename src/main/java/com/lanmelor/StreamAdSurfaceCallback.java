/*
 * Links the SurfaceView's lifetime to the player. Creation marks the surface ready and either
 * hands the holder to the existing player or starts loading the video. Destruction stops the
 * countdown, clears the ready flag and releases the player.
 */
package com.lanmelor;

import android.view.SurfaceHolder;

public final class StreamAdSurfaceCallback implements SurfaceHolder.Callback {
    public final NmStreamAd nmStreamAd;
    public final String videoUrl;

    public StreamAdSurfaceCallback(NmStreamAd ad, String url) {
        nmStreamAd = ad;
        videoUrl = url;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag is set first so a playVideo started here attaches this holder as its display.
        NmStreamAd.getSurfaceReady(nmStreamAd).set(true);
        if (NmStreamAd.getMediaPlayer(nmStreamAd) != null) {
            NmStreamAd.getMediaPlayer(nmStreamAd).setDisplay(holder);
        } else {
            NmStreamAd.playVideoOnSurface(nmStreamAd, videoUrl);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The countdown stops before the player is released so no tick runs for a released player.
        NmStreamAd.getCountDownHandler(nmStreamAd).removeCallbacksAndMessages(null);
        NmStreamAd.getSurfaceReady(nmStreamAd).set(false);
        NmStreamAd.releasePlayer(nmStreamAd);
        NmStreamAd.getAudioSwitch(nmStreamAd).setChecked(false);
    }
}
