package com.lanmelor;

public class NightModeManager {
    private static final NightModeManager INSTANCE = new NightModeManager();
    public static boolean enabled;
    public static int value;

    public static NightModeManager getInstance() {
        return INSTANCE;
    }

    public static boolean instance() {
        return false;
    }

    public static boolean isNight(int arg0) {
        return false;
    }

    /** The app-wide night mode switch (ServiceHolder.notifyNightModeChanged sets it). */
    public boolean isNightMode() {
        return enabled;
    }

    /** Applies the current night mode to the reader pages again (after a menu or voice change redrew them). */
    public void refreshNightMode() {
        ServiceHolder.notifyNightModeChanged(enabled, true);
    }

    public void refresh() {
        refreshNightMode();
    }

    public void apply() {
        refreshNightMode();
    }
}
