package com.lanmelor;

/** Refreshes the reader menu; posted to the UI thread by AdUtils.refreshMenuOnUi. */
public class MenuRefreshTask implements Runnable {
    public final MenuController menuController;

    public MenuRefreshTask(MenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public void run() {
        if (menuController != null) {
            menuController.refreshMenu();
        }
    }
}
