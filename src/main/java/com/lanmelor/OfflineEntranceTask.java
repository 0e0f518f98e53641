package com.lanmelor;

/** Refreshes the reader menu on the UI thread (reader_update_offline_entrance: the offline download entry of the menu changed). */
public class OfflineEntranceTask implements Runnable {
    public final MenuController menuController;

    public OfflineEntranceTask(MenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public void run() {
        if (menuController != null) {
            menuController.refreshMenu();
        }
    }
}
