// Stand-in for the SAAlliance ad SDK's splash ad implementation (ad service, not rebuilt): it holds the selected ad
// data that the SDK's own listeners hand back to it; it renders and plays no ad.
package com.lanmelor;

public class SplashAdImpl {
    public Object selectedAd;
    public boolean gifShown;
    public boolean videoPlaying;

    public static Object getSelectedAdForLoad(SplashAdImpl impl) {
        return impl.selectedAd;
    }

    public static Object getSelectedAdForPlay(SplashAdImpl impl) {
        return impl.selectedAd;
    }

    /** No creative is rendered by the stand-in. */
    public void showGif(String url, String extra, Object adData) {
        gifShown = true;
    }

    /** No video is played by the stand-in. */
    public void playVideo(String url, String extra, Object adData) {
        videoPlaying = true;
    }
}
