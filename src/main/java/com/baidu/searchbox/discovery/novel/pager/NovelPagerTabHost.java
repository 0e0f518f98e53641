package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;

import app.novel.pager.TabHostPageListener;

/**
 * The novel home's tab host: a BdPagerTabHost whose page events also reach one listener the page
 * sets (setOnPageChangeListener), through TabHostPageListener.
 */
public class NovelPagerTabHost extends BdPagerTabHost {
    public ViewPager.OnPageChangeListener pageChangeListener;

    public NovelPagerTabHost(Context context, boolean showTabBar, boolean showIndicator, boolean showDivider) {
        super(context, showTabBar, showIndicator, showDivider);
        BdPagerTabHost.getViewPager(this).addOnPageChangeListener(new TabHostPageListener(this));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public static ViewPager.OnPageChangeListener getPageChangeListener(NovelPagerTabHost host) {
        return host.pageChangeListener;
    }
}
