/*
 * When the menu view reports that it is shown, this makes the controller's last menu its current
 * menu and reports the show. Nothing happens when there is no last menu.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuViewListener implements BMenuView.InternalListener {
    public final MenuController host;

    public MenuViewListener(MenuController menuController) {
        this.host = menuController;
    }

    public void onMenuShown() {
        MenuController menuController = this.host;
        BMenuView bMenuView = menuController.lastMenu;
        if (bMenuView != null) {
            menuController.currentMenu = bMenuView;
            menuController.reportMenuShow();
        }
    }
}
