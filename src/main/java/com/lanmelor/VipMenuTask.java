package com.lanmelor;

/** Refreshes the reader menu on the UI thread (update_vip_menu: the VIP entry of the menu changed). */
public class VipMenuTask implements Runnable {
    public final MenuController menuController;

    public VipMenuTask(MenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public void run() {
        if (menuController != null) {
            menuController.refreshMenu();
        }
    }
}
