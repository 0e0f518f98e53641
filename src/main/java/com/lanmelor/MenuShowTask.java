package com.lanmelor;

/** The book's last-page data arrived: the mark-more menu shows the new comment count. */
public class MenuShowTask implements Runnable {
    public final MenuTriggerHandler handler;
    public final MenuController menu;

    public MenuShowTask(MenuTriggerHandler handler, MenuController menu) {
        this.handler = handler;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (menu.readerMarkMoreMenu != null) {
            menu.readerMarkMoreMenu.setProgress(menu.getBookId());
        }
    }
}
