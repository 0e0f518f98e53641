package com.lanmelor;

import androidx.appcompat.view.menu.MenuBuilder;

/** One showing menu of a {@link MenuHost}. */
public class MenuEntry {
    public final MenuBuilder menu;

    public MenuEntry(MenuBuilder menu) {
        this.menu = menu;
    }
}
