package com.lanmelor;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** A cascading menu popup's state its hover listener works on: the submenu handler and the menus showing. */
public class MenuHost {
    public final Handler handler;
    /** Outermost menu first; a submenu follows the menu it opened from. */
    public final List<MenuEntry> showingMenus = new ArrayList<>();
    /** Set while a deeper submenu is closed for a new one, so it closes with no exit animation. */
    public boolean shouldCloseImmediately;

    public MenuHost(Handler handler) {
        this.handler = handler;
    }
}
