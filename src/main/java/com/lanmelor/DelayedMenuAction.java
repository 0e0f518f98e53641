package com.lanmelor;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Runs a while after an item is hovered: closes the submenus showing below the hovered menu, then
 * opens the item's own submenu, if it has one.
 */
public class DelayedMenuAction implements Runnable {
    public final MenuSelectionHandler listener;
    public final MenuEntry nextEntry;
    public final MenuItem item;
    public final MenuBuilder menu;

    public DelayedMenuAction(MenuSelectionHandler listener, MenuEntry nextEntry, MenuItem item, MenuBuilder menu) {
        this.listener = listener;
        this.nextEntry = nextEntry;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextEntry != null) {
            MenuHost host = listener.menuHost;
            host.shouldCloseImmediately = true;
            nextEntry.menu.close(false);
            host.shouldCloseImmediately = false;
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            // 4: keep this menu open while the submenu shows (MenuBuilder's FLAG_KEEP_OPEN_ON_SUBMENU_OPENED)
            menu.performItemAction(item, 4);
        }
    }
}
