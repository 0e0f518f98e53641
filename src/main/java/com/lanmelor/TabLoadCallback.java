package com.lanmelor;

/**
 * Main-thread step of TabLoadRunnable: loads the web tab's page (once, as a tab selection does).
 */
public class TabLoadCallback implements Runnable {
    public final TabLoadRunnable task;

    public TabLoadCallback(TabLoadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listView.onTabSelected();
    }
}
