package com.lanmelor;

/**
 * The switch of the reader's banner ad: on/off (a click on the banner turns ads back on), stopped
 * with the video ads, and the handler of the banner shown now.
 */
public class AdSwitch {
    public static BannerHandler bannerHandler;
    public static volatile boolean enabled = true;
    public static volatile boolean stopped;
    public static volatile boolean paused;

    public static void setEnabled(boolean enabled) {
        AdSwitch.enabled = enabled;
    }

    /** enabled: ads on; fromUser: the reader turned them (not the server). */
    public static void setAdEnabled(boolean enabled, boolean fromUser) {
        setEnabled(enabled);
        if (enabled) {
            stopped = false;
        }
    }

    public static void setStopped(boolean stopped) {
        AdSwitch.stopped = stopped;
    }

    public static void updateState(boolean paused, boolean resumed) {
        AdSwitch.paused = paused && !resumed;
    }

    public static boolean isShowing() {
        return enabled && !stopped && !paused;
    }
}
