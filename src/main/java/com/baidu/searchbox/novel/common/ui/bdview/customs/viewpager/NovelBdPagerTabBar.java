package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The pager's tab bar: its tabs in an AdapterLinearLayout; a tab click goes to the tab selected listener. */
public class NovelBdPagerTabBar extends FrameLayout {
    public final AdapterLinearLayout tabLayout;
    public Object tabSelectedListener;

    public NovelBdPagerTabBar(Context context) {
        super(context);
        tabLayout = new AdapterLinearLayout(context);
        tabLayout.setOrientation(AdapterLinearLayout.HORIZONTAL);
        tabLayout.setOnItemClickListener(new NovelBdPagerTabBar$TabItemClickListener(this));
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static Object getTabSelectedListener(NovelBdPagerTabBar bar) {
        return bar.tabSelectedListener;
    }

    public static AdapterLinearLayout getTabLayout(NovelBdPagerTabBar bar) {
        return bar.tabLayout;
    }

    public void setTabSelectedListener(Object listener) {
        tabSelectedListener = listener;
    }
}
