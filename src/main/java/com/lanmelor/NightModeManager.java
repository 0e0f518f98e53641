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
}
