package com.lanmelor;

/**
 * What the host app hands to the novel pages: the reader state with the signed-in user, and the
 * app-wide night mode switch.
 */
public final class ServiceHolder {
    public static ReaderState readerState;

    private ServiceHolder() {
    }

    public static void notifyNightModeChanged(boolean night, boolean notify) {
        NightModeManager.enabled = night;
        if (notify && readerState != null) {
            readerState.applyNightMode(night);
        }
    }
}
