/*
 * Builds a fragment tab host for a reader activity from a list of tab descriptions. setup inflates
 * the host without attaching it to the content view. It registers each usable tab with a view made
 * by a TabViewFactory and marks one tab selected. It then installs the shared change listener and
 * switches to the selected tab. The factory is given a reference to the host before any tab view
 * is created.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.TabItemViewLayout;

import java.util.List;

import app.common.ui.base.ReaderActivity;

public abstract class HomeTabBuilder {
    public HomeFragmentTabHost tabHost;
    public List<HomeTabInfo> tabItems;
    public String selectedTag;
    public final TabHost.OnTabChangeListener tabChangeListener = new HomeTabChangeListener(this);

    /**
     * A null factory is replaced by a default one. Tabs with neither a fragment class nor a click
     * listener are skipped and can never be selected. When defaultTag is empty, the first kept tab
     * is selected; otherwise it is the first kept tab whose tag equals defaultTag. If no tab
     * matches, selectedTag keeps its previous value.
     */
    public HomeFragmentTabHost setup(ReaderActivity activity, List<HomeTabInfo> list, TabViewFactory factory,
                                        String defaultTag) {
        if (factory == null) {
            factory = new TabViewFactory();
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // create home tab host
        tabHost = (HomeFragmentTabHost) LayoutInflater.from(activity)
                .inflate(com.example.novelaarmerge.R.layout.novel_home_fragment_tabs, content, false);
        tabHost.setup(activity, activity.getSupportFragmentManager(), android.R.id.tabcontent);
        factory.tabHost = tabHost;
        tabItems = list;
        boolean initSelected = true;
        for (HomeTabInfo tabInfo : tabItems) {
            Class tab = tabInfo.tabClass;
            View.OnClickListener listener = tabInfo.clickListener;
            if (tab == null && listener == null) {
                continue;
            }
            if ((initSelected && TextUtils.isEmpty(defaultTag)) ||
                    (initSelected && TextUtils.equals(defaultTag, tabInfo.tag))) {
                this.selectedTag = tabInfo.tag;
                tabInfo.selected = true;
                initSelected = false;
            }
            View tabView = factory.createTabView(activity, tabInfo);
            tabView.setTag(tabInfo.tag);
            if (tabView instanceof TabItemViewLayout) {
                ((TabItemViewLayout) tabView).setExtraTabClickListener(
                        new TabItemClickListener(factory));
            }
            tabHost.addTab(tabHost.newTabSpec(tabInfo.tag).
                            setIndicator(tabView),
                    tabInfo.tabClass, null);
            if (listener != null) {
                tabView.setOnClickListener(listener);
            }
        }
        tabHost.setOnTabChangedListener(tabChangeListener);
        tabHost.setCurrentTabByTag(selectedTag);
        return tabHost;
    }
}
