package com.lanmelor;

import android.view.View;

/**
 * A tap on a home tab view selects its tab, also when the tab view handles taps itself.
 */
public class TabItemClickListener implements View.OnClickListener {
    public final TabViewFactory factory;

    public TabItemClickListener(TabViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onClick(View view) {
        if (factory.tabHost != null && view.getTag() instanceof String) {
            factory.tabHost.setCurrentTabByTag((String) view.getTag());
        }
    }
}
