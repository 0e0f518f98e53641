/*
 * Runnable that, when run, closes the "more" part of the main menu view if it is showing and
 * otherwise does nothing.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MenuHideTask implements Runnable{

    public final MainMenuView menuView;

    public MenuHideTask(final MainMenuView menuView) {
        this.menuView = menuView;
    }


    @Override
    public void run() {
        if (menuView.isMoreShowing()){
            MainMenuView.setMoreShowing(menuView, false);
        }
    }
}
