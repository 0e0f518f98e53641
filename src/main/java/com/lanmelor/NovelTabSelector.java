/*
 * Sets up the novel home activity's title bar for one of six named tabs, and for every tab except
 * vip sends a click statistic. The class holds one activity, and selectTab maps a tab name to a
 * fixed sequence of calls on it. The free, book_store, vip and recom tabs share one look: a
 * visible bar, skin color GC86, a transparent background, the title bar template reapplied and
 * right text zone 1 hidden. The shelf tab instead applies the activity's shelf bar style, sets its
 * own title and refreshes the shelf. The person tab hides the title bar and opens the personal
 * login flow.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import widget.widget.bar.align.VerticalAlign;

/**
 * 该类用于管理 novel 主页中的几个tab页面。
 */
public class NovelTabSelector {

    /**
     * Every change selectTab makes goes through this activity, either through its instance methods
     * or through NovelHomeActivity's static helpers that take it as an argument.
     */
    public final NovelHomeActivity activity;

    public NovelTabSelector(NovelHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * A name that matches no case changes nothing. A null name throws NullPointerException,
     * because a switch on a String calls hashCode on it.
     */
    public void selectTab(String tabName) {
        switch (tabName) {
            case "free":
                activity.setTitleBarVisible(true);
                activity.setBarColor(AdNavigator.getSkinColor(com.example.novelaarmerge.R.color.GC86));
                activity.setBarBackgroundRes(com.example.novelaarmerge.R.color.novel_color_transparent);
                // The title bar may be absent; its changes are then skipped, but the bar color,
                // background and statistic still apply.
                if (NovelHomeActivity.getTitleBar(activity) != null) {
                    NovelHomeActivity.getTitleBar(activity).setTemplate(NovelHomeActivity.getTitleBarConfig(activity));
                    VerticalAlign align = VerticalAlign.TOP;
                    NovelHomeActivity.getTitleBar(activity).setRightTxtZone1Visibility(View.GONE);
                }
                // Every tab's statistic passes the same source, "click" and "shelf" arguments, and
                // only the fourth label differs.
                CursorUtils.sendComefromStat(NovelHomeActivity.STAT_SOURCE, "click", "shelf", "free", null, null, null);
                break;
            case "book_store":
                activity.setTitleBarVisible(true);
                activity.setBarColor(AdNavigator.getSkinColor(com.example.novelaarmerge.R.color.GC86));
                activity.setBarBackgroundRes(com.example.novelaarmerge.R.color.novel_color_transparent);
                if (NovelHomeActivity.getTitleBar(activity) != null) {
                    // The title is stored on the activity first and then read back, so the bar
                    // shows whatever getTitleText returns after this call.
                    NovelHomeActivity.setTitleText(activity,"免费书城");
                    NovelHomeActivity.getTitleBar(activity).setTitle(NovelHomeActivity.getTitleText(activity));
                    NovelHomeActivity.getTitleBar(activity).setTemplate(NovelHomeActivity.getTitleBarConfig(activity));
                    VerticalAlign align = VerticalAlign.TOP;
                    NovelHomeActivity.getTitleBar(activity).setRightTxtZone1Visibility(View.GONE);
                }
                CursorUtils.sendComefromStat(NovelHomeActivity.STAT_SOURCE, "click", "shelf", "book_store",null, null, null);
                break;
            // Unlike the other tabs, vip sends no click statistic.
            case "vip":
                activity.setTitleBarVisible(true);
                activity.setBarColor(AdNavigator.getSkinColor(com.example.novelaarmerge.R.color.GC86));
                activity.setBarBackgroundRes(com.example.novelaarmerge.R.color.novel_color_transparent);
                if (NovelHomeActivity.getTitleBar(activity) != null) {
                    NovelHomeActivity.getTitleBar(activity).setTemplate(NovelHomeActivity.getTitleBarConfig(activity));
                    VerticalAlign align = VerticalAlign.TOP;
                    NovelHomeActivity.getTitleBar(activity).setRightTxtZone1Visibility(View.GONE);
                }
                break;
            case "recom":
                activity.setTitleBarVisible(true);
                activity.setBarColor(AdNavigator.getSkinColor(com.example.novelaarmerge.R.color.GC86));
                activity.setBarBackgroundRes(com.example.novelaarmerge.R.color.novel_color_transparent);
                if (NovelHomeActivity.getTitleBar(activity) != null) {
                    NovelHomeActivity.getTitleBar(activity).setTemplate(NovelHomeActivity.getTitleBarConfig(activity));
                    VerticalAlign align = VerticalAlign.TOP;
                    NovelHomeActivity.getTitleBar(activity).setRightTxtZone1Visibility(View.GONE);
                }
                // The recom tab is reported with the label "selected", not its own name.
                CursorUtils.sendComefromStat(NovelHomeActivity.STAT_SOURCE, "click", "shelf", "selected", null, null, null);
                break;
            case "shelf":
                activity.setTitleBarVisible(true);
                // Shelf uses its own bar style instead of the shared GC86 color and transparent
                // background, and it does not reapply the title bar template.
                activity.applyBarStyle(NovelHomeActivity.getShelfBarStyle(activity),false);
                if (NovelHomeActivity.getTitleBar(activity) != null) {
                    NovelHomeActivity.setTitleText(activity,"书架");
                    NovelHomeActivity.getTitleBar(activity).setTitle(NovelHomeActivity.getTitleText(activity));
                    VerticalAlign align = VerticalAlign.TOP;
                    NovelHomeActivity.getTitleBar(activity).setRightTxtZone1Visibility(View.GONE);
                }
                CursorUtils.sendComefromStat(NovelHomeActivity.STAT_SOURCE, "click", "shelf", "shelf", null, null, null);
                activity.refreshShelf();
                NovelHomeActivity.onShelfSelected(activity);
                break;
            case "person":
                // The title bar is hidden here, so no title changes are made, but the bar color
                // and background are still set.
                activity.setTitleBarVisible(false);
                activity.setBarColor(AdNavigator.getSkinColor(com.example.novelaarmerge.R.color.GC86));
                activity.setBarBackgroundRes(com.example.novelaarmerge.R.color.novel_color_transparent);
                CursorUtils.sendComefromStat(NovelHomeActivity.STAT_SOURCE, "click", "shelf", "novel_personal", null, null, null);
                NovelUtility.launchPersonalLogin(activity);
                break;
        }
    }
}
