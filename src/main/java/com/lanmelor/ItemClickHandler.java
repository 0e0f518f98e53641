package com.lanmelor;

import android.view.View;

import app.toolbar.ToolbarActivity;

/**
 * Toolbar clicks of a ToolbarActivity: the page's IconSource goes first; the back item (1) closes
 * the page.
 */
public class ItemClickHandler implements ItemClickListener {
    public final ToolbarActivity activity;

    public ItemClickHandler(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, ChannelConfig item) {
        IconSource source = ToolbarActivity.getIconSource(activity);
        if (source != null && source.onToolbarItemClick(view, item)) {
            return true;
        }
        if (item != null && item.channel == 1) {
            activity.closeToolbar();
            return true;
        }
        return false;
    }
}
