package com.lanmelor;

/** Redraws the multi-role tone menu after the voice page comes back (AI roles on). */
public class SpeakerRefreshTask implements Runnable {
    public final MultiRoleToneMenu menu;

    public SpeakerRefreshTask(MultiRoleToneMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.refreshMultiRoleView();
    }
}
