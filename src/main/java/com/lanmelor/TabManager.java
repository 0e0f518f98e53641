/*
 * Process-wide singleton that keeps the tab fragments, the tab config records and the current tab
 * index, and builds a fragment for a config. The lists and the index are public, so callers can
 * read or replace them directly. The add methods recreate a list if it was set to null.
 */
package com.lanmelor;

import androidx.fragment.app.Fragment;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import java.util.ArrayList;
import java.util.List;

public class TabManager {
    public static volatile TabManager instance;
    public int currentIndex = 0;
    public List<Fragment> tabItems = new ArrayList();
    public List<ShowRecord> tabConfigs = new ArrayList();

    /**
     * Double-checked locking: the volatile field makes the second null check inside the lock see a
     * published instance, so only one TabManager is created.
     */
    public static TabManager getInstance() {
        if (instance == null) {
            synchronized (TabManager.class) {
                if (instance == null) {
                    instance = new TabManager();
                }
            }
        }
        return instance;
    }

    public NovelTabBaseFragment createTab(ShowRecord config) {
        if (config == null) {
            return null;
        }
        // Branch order matters. Chapter id h5 with source person, free or vip is tested before
        // plain h5, so h5 with vip gives NovelTabFactory while h5 with any other source gives
        // H5TabItem. Chapter id na needs novel id 1; otherwise it falls through to
        // DefaultNovelTabFactory.
        if (config.chapterId.equals("na") && config.novelId.equals("1")) {
            NativeTabItem tab = new NativeTabItem();
            tab.tabInfo = config;
            return tab;
        } else if (TextUtils.equals(config.chapterId, "h5") && (TextUtils.equals(config.source, "person") || TextUtils.equals(config.source, "free") || TextUtils.equals(config.source, "vip"))) {
            NovelTabFactory tab2 = new NovelTabFactory();
            tab2.tabInfo = config;
            return tab2;
        } else if (config.chapterId.equals("h5")) {
            H5TabItem tab3 = new H5TabItem();
            tab3.tabInfo = config;
            return tab3;
        } else {
            // The fallback fragment gets no tabInfo, unlike the other three branches.
            return new DefaultNovelTabFactory();
        }
    }

    public void onTabChanged(String fromTag, int toIndex) {
    }

    public void setVisible(boolean visible) {
    }

    public void addTabConfig(ShowRecord config) {
        if (this.tabConfigs == null) {
            this.tabConfigs = new ArrayList();
        }
        this.tabConfigs.add(config);
    }

    public ShowRecord getCurrentTabConfig() {
        List<ShowRecord> list = this.tabConfigs;
        if (list == null || list.size() <= 0) {
            return null;
        }
        // Returns null for an empty list; otherwise currentIndex must be a valid position in
        // tabConfigs.
        return this.tabConfigs.get(this.currentIndex);
    }

    public NovelBookShelfTab getBookShelfTab() {
        List<Fragment> list = this.tabItems;
        if (list == null || list.size() <= 0) {
            return null;
        }
        // Returns the first wrapper fragment whose tab is a bookshelf tab, skipping other fragment
        // types.
        for (Fragment item : this.tabItems) {
            if (item instanceof NovelTabBaseFragment) {
                NovelTab tab = ((NovelTabBaseFragment) item).tab;
                if (tab instanceof NovelBookShelfTab) {
                    return (NovelBookShelfTab) tab;
                }
            }
        }
        return null;
    }

    public void addTabItem(Fragment item) {
        if (this.tabItems == null) {
            this.tabItems = new ArrayList();
        }
        // Duplicates are detected with the fragment's equals, so adding the same fragment twice
        // keeps one entry.
        if (!this.tabItems.contains(item)) {
            this.tabItems.add(item);
        }
    }
}
