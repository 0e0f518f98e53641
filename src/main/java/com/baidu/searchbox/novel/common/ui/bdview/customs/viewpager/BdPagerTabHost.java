package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanmelor.PagerTabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab bar over a ViewPager: tapping a tab turns the pager, turning the pager selects the tab,
 * and an indicator line sits under the selected tab.
 */
public class BdPagerTabHost extends LinearLayout {

    /** Told of the pager's scroll state and of the page selected. */
    public interface b {
        void onPageScrollStateChanged(int state);

        void onPageSelected(int page);
    }

    public final AdapterLinearLayout tabBar;
    public final FrameLayout tabBarFrame;
    public final View indicator;
    public final View divider;
    public final ViewPager viewPager;
    public final List<PagerTabInfo> tabs = new ArrayList<>();
    public b tabChangeListener;
    public ColorStateList tabTextColor;
    public int tabTextSize;
    public boolean boldWhenSelect;
    public float indicatorWidthRatio = 0.16f;
    public int selectedIndex;

    public BdPagerTabHost(Context context, boolean showTabBar, boolean showIndicator, boolean showDivider) {
        super(context);
        setOrientation(VERTICAL);
        tabBarFrame = new FrameLayout(context);
        NovelBdPagerTabBar bar = new NovelBdPagerTabBar(context);
        bar.setTabSelectedListener(new BdPagerTabHost$TabSelectedListener(this));
        tabBar = bar.tabLayout;
        tabBarFrame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new View(context);
        indicator.setVisibility(showIndicator ? VISIBLE : GONE);
        tabBarFrame.addView(indicator, new FrameLayout.LayoutParams(0, 0, Gravity.BOTTOM));
        tabBarFrame.setVisibility(showTabBar ? VISIBLE : GONE);
        addView(tabBarFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
        divider = new View(context);
        divider.setVisibility(showDivider ? VISIBLE : GONE);
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (tabChangeListener != null) {
                    tabChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (tabChangeListener != null) {
                    tabChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public static ViewPager getViewPager(BdPagerTabHost host) {
        return host.viewPager;
    }

    public void addTab(PagerTabInfo info) {
        tabs.add(info);
    }

    /** Title of the tab at the index, or "" when there is none. */
    public String getTabTitle(int index) {
        return index >= 0 && index < tabs.size() && tabs.get(index).title != null ? tabs.get(index).title : "";
    }

    /** Rebuilds the tab views from the tabs added. */
    public void layoutTabs() {
        tabBar.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(tabs.get(i).title);
            tv.setGravity(Gravity.CENTER);
            if (tabTextColor != null) {
                tv.setTextColor(tabTextColor);
            }
            if (tabTextSize > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            }
            tabBar.addItemView(tv, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        selectTab(selectedIndex);
    }

    /** Marks the tab at the index selected and moves the indicator under it. */
    public void selectTab(int index) {
        selectedIndex = index;
        tabBar.setSelectedPosition(index);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TextView tv = (TextView) tabBar.getChildAt(i);
            tv.setSelected(i == index);
            tv.setTypeface(boldWhenSelect && i == index ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        int tabWidth = getWidth() / Math.max(1, tabs.size());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        lp.width = (int) (tabWidth * indicatorWidthRatio);
        lp.leftMargin = tabWidth * index + (tabWidth - lp.width) / 2;
        indicator.setLayoutParams(lp);
    }

    public void setPagerAdapter(PagerAdapter adapter, int initialIndex) {
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(initialIndex, false);
        selectTab(initialIndex);
    }

    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
        selectTab(index);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setIndicator(int color, float widthRatio, float height) {
        indicator.setBackgroundColor(color);
        indicatorWidthRatio = widthRatio;
        indicator.getLayoutParams().height = (int) height;
        indicator.requestLayout();
    }

    public void setPageIndicatorDrawable(int resId) {
        indicator.setBackgroundResource(resId);
    }

    public void setTabBarVisible(boolean visible) {
        tabBarFrame.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTabTextColor(ColorStateList colors) {
        tabTextColor = colors;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(colors);
        }
    }

    public void setTabTextSize(int px) {
        tabTextSize = px;
    }

    public void setBoldWhenSelect(boolean bold) {
        boldWhenSelect = bold;
    }

    public void setTabBarHeight(int height) {
        tabBarFrame.getLayoutParams().height = height;
        tabBarFrame.requestLayout();
    }

    public void setTabBarBackground(Drawable drawable) {
        tabBarFrame.setBackground(drawable);
    }

    public void setTabBarBackgroundColor(int color) {
        tabBarFrame.setBackgroundColor(color);
    }

    public void setDividerBackground(int color) {
        divider.setBackgroundColor(color);
    }

    public void setTabChangeListener(b listener) {
        tabChangeListener = listener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(() -> selectTab(selectedIndex));
    }
}
