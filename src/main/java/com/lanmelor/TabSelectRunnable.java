/*
 * Selects a tab in an AdapterLinearLayout and plays a click sound. Then, if the layout has an
 * item-click listener, it treats that listener as a NovelBdPagerTabBar's click listener and moves
 * the host's view pager to the same position. The pager moves only when the tab bar has a
 * selection listener and its tab layout reports a selected position that differs from this one.
 */
package com.lanmelor;

import android.view.SoundEffectConstants;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.AdapterLinearLayout;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost$TabSelectedListener;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.NovelBdPagerTabBar;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.NovelBdPagerTabBar$TabItemClickListener;

public class TabSelectRunnable implements Runnable {

    public final AdapterLinearLayout layout;

    public final int position;

    public final View tabView;

    public TabSelectRunnable(AdapterLinearLayout layout, final int position, final View tabView) {
        this.layout = layout;
        this.position = position;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        // 设置选中状态
        layout.selectTab(position);
        layout.playSoundEffect(SoundEffectConstants.CLICK);
        if (AdapterLinearLayout.getItemClickListener(layout) != null) {
            AdapterLinearLayout.OnItemClickListener listener = AdapterLinearLayout.getItemClickListener(layout);
            // The cast assumes the click listener belongs to a tab bar; any other listener type
            // throws ClassCastException here.
            NovelBdPagerTabBar$TabItemClickListener tabBarListener = (NovelBdPagerTabBar$TabItemClickListener) listener;
            // 仅在选中位置变化时切换页面
            if (NovelBdPagerTabBar.getTabSelectedListener(tabBarListener.this$0) != null
                    && NovelBdPagerTabBar.getTabLayout(tabBarListener.this$0).getSelectedPosition() != position) {
                // The tab bar's selection listener is likewise cast, on the assumption that it
                // belongs to a BdPagerTabHost.
                BdPagerTabHost$TabSelectedListener hostListener =
                        (BdPagerTabHost$TabSelectedListener) NovelBdPagerTabBar.getTabSelectedListener(tabBarListener.this$0);
                // If the host has no view pager, only the tab selection and sound take effect.
                if (BdPagerTabHost.getViewPager(hostListener.this$0) != null) {
                    BdPagerTabHost.getViewPager(hostListener.this$0).setCurrentItem(position);
                }
            }
        }
    }
}
