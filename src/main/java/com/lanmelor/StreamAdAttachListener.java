/*
 * Drives playback from the ad view's window attachment: attaching starts or resumes the video,
 * posts onAdShow to the main handler, then calls refreshAd and reportEvent with the current ad
 * data. Detaching releases the player and unchecks the audio switch, so the next attach builds a
 * new player through startPlayback.
 */
package com.lanmelor;

import android.view.View;

public final class StreamAdAttachListener implements View.OnAttachStateChangeListener {
    public final NmStreamAd nmStreamAd;
    public final String videoUrl;

    public StreamAdAttachListener(NmStreamAd ad, String url) {
        nmStreamAd = ad;
        videoUrl = url;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Playback is started before the show callback and the event report.
        NmStreamAd.startPlayback(nmStreamAd, videoUrl);
        if (NmStreamAd.getStreamAdState(nmStreamAd) != null && NmStreamAd.getStreamAdState(nmStreamAd).listener != null) {
            ThreadPools3.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyAdShown();
                }
            });
        }
        // The show notification is skipped when no state or listener exists, but these two calls
        // always run.
        NmStreamAd.dispatchAdAttached(nmStreamAd);
        NmStreamAd.dispatchLoadAd(nmStreamAd, "", "", nmStreamAd.adData);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        NmStreamAd.releasePlayer(nmStreamAd);
        NmStreamAd.getAudioSwitch(nmStreamAd).setChecked(false);
    }

    public void notifyAdShown() {
        NmStreamAd.getStreamAdState(nmStreamAd).listener.onAdShow();
    }
}
