package com.lanmelor;

/** The guides are snapshots drawn in the old day/night colours: a theme change closes them. */
public class NightModeRunnable implements Runnable {
    public final AdConfigManager manager;
    public final boolean nightMode;

    public NightModeRunnable(AdConfigManager manager, boolean nightMode) {
        this.manager = manager;
        this.nightMode = nightMode;
    }

    @Override
    public void run() {
        manager.dismissGuides();
        manager.dismissSettingGuide();
    }
}
