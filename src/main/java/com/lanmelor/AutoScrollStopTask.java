/*
 * Runnable that does nothing for a null controller; otherwise it calls selectMenu on its
 * controller, then hides the auto-scroll menu of AdUtils' reader menu controller when both exist.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.view.AutoScrollMenuView;

public class AutoScrollStopTask implements Runnable {

    public final MenuController t;

    public AutoScrollStopTask(MenuController t) {
        this.t = t;
    }

    @Override
    public void run() {
        if (t == null) {
            return;
        }

        t.selectMenu();
        MenuController menuController = AdUtils.getReaderMenuController();
        if (menuController != null && menuController.autoScrollMenu != null) {
            menuController.autoScrollMenu.hide();
        }
    }
}
