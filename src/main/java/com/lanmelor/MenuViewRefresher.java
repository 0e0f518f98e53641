/*
 * Refreshes the reader's main menu when run. It does nothing if the controller or its menu is
 * null.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;

public class MenuViewRefresher implements Runnable {
    public final MenuController menuHolder;

    public MenuViewRefresher(MenuController menuController) {
        this.menuHolder = menuController;
    }

    @Override
    public void run() {
        MenuController menuController = menuHolder;
        if (menuController == null) {
            return;
        }
        BMenuView menuView = menuController.mainMenu;
        if (menuView == null) {
            return;
        }
        // Only MainMenuView menus are refreshed, and other BMenuView types are silently skipped.
        if (menuView instanceof MainMenuView) {
            MainMenuView mainMenuView = (MainMenuView) menuView;
            mainMenuView.refreshMenu();
        }
    }
}
