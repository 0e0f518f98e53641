package com.baidu.searchbox.reader.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue panel's tab row (catalogue, bookmarks) over its pages. The selected page is the
 * progress; the catalogue order (ascending or not) decides the sort icon.
 */
public class ReaderPagerTabHost extends LinearLayout {
    /** The tab titles, in page order. */
    public static class Tabs {
        public final List<TextView> textViews = new ArrayList<>();

        public List<TextView> getTextViews() {
            return textViews;
        }
    }

    public final Tabs tabs = new Tabs();
    public ViewPager.OnPageChangeListener listener;
    public boolean ascending = true;
    public int progress;

    public ReaderPagerTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int position) {
        this.progress = position;
    }

    public static ViewPager.OnPageChangeListener getListener(ReaderPagerTabHost host) {
        return host.listener;
    }

    public static Tabs getTabs(ReaderPagerTabHost host) {
        return host.tabs;
    }

    public static boolean isAscending(ReaderPagerTabHost host) {
        return host.ascending;
    }
}
