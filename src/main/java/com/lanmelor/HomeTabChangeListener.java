package com.lanmelor;

import android.text.TextUtils;
import android.widget.TabHost;

/**
 * Keeps the home tab items' selected flags in step with the tab the user picked.
 */
public class HomeTabChangeListener implements TabHost.OnTabChangeListener {
    public final HomeTabBuilder builder;

    public HomeTabChangeListener(HomeTabBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onTabChanged(String tag) {
        builder.selectedTag = tag;
        if (builder.tabItems != null) {
            for (HomeTabInfo info : builder.tabItems) {
                info.selected = TextUtils.equals(info.tag, tag);
            }
        }
    }
}
