package com.lanmelor;

import android.view.View;

import app.actionbar.menu.MenuPage;

/**
 * Hands the toolbar clicks of a detail page to its action listener.
 */
public class ToolbarActionHandler implements IconSource {
    public final MenuPage page;
    public final DetailActivityActionListener listener;

    public ToolbarActionHandler(MenuPage page, DetailActivityActionListener listener) {
        this.page = page;
        this.listener = listener;
    }

    @Override
    public boolean onToolbarItemClick(View view, ChannelConfig item) {
        return listener != null && listener.handleBookAction(view, new ClickEvent(item));
    }
}
