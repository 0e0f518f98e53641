// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. The ad video
// player's controller; it plays nothing.
package com.alliance.ssp.ad.video;

public class VideoController {

    /** Nothing to play without the SDK's player. */
    public void play() {
    }

    /** Told whether the creative falls back to its GIF (true) or plays as a video (false). */
    public interface k {
        void a(boolean fallback);
    }
}
