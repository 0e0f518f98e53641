package com.lanmelor;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;

public class MenuSelectionHandler implements MenuItemHoverListener {
    public final MenuHost menuHost;

    public MenuSelectionHandler(MenuHost menuHost) {
        this.menuHost = menuHost;
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        // Remove all delayed callbacks for previous (if there are any).
        menuHost.handler.removeCallbacksAndMessages(null);

        // Figure out which menu this is.
        int menuEntryIndex = -1;
        for (int i = 0, count = menuHost.showingMenus.size(); i < count; i++) {
            if (menu == menuHost.showingMenus.get(i).menu) {
                menuEntryIndex = i;
                break;
            }
        }

        if (menuEntryIndex == -1) {
            // Menu not found
            return;
        }

        // Attempt to get the next menu.
        MenuEntry nextEntry = null;
        // nextEntry stays null when this menu is the last one shown.
        menuEntryIndex++;
        if (menuEntryIndex < menuHost.showingMenus.size()) {
            nextEntry = menuHost.showingMenus.get(menuEntryIndex);
        }

        DelayedMenuAction task = new DelayedMenuAction(
                this, nextEntry, item, menu);

        // Run the action after a short delay, tagged with this menu.
        final Handler queue = menuHost.handler;
        // postAtTime expects the uptime clock, so wall-clock time would be wrong here.
        long when = SystemClock.uptimeMillis() + 200L;
        // The menu is the token, so onItemExit cancels only this menu's pending task. onItemEnter
        // clears every pending task.
        queue.postAtTime(task, menu, when);
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        // Remove all delayed callbacks for this menu.
        menuHost.handler.removeCallbacksAndMessages(menu);
    }
}
