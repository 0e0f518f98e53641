package com.lanmelor;

/** After the danmu switch flips: the old guides go and the guide of the new state is checked. */
public class DanmuSwitchRunnable implements Runnable {
    public final AdConfigManager manager;
    public final boolean open;

    public DanmuSwitchRunnable(AdConfigManager manager, boolean open) {
        this.manager = manager;
        this.open = open;
    }

    @Override
    public void run() {
        manager.dismissGuides();
        manager.scheduleGuideCheck();
    }
}
