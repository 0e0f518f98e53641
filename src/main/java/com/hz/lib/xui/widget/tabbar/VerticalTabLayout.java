package com.hz.lib.xui.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.lib.xui.widget.tabbar.vertical.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs stacked vertically: each TabView child is a tab, tapping it selects it. Listeners hear the
 * selected tab (onTabSelected),
 * the tab that lost the selection (onTabUnselected) and a tap on the selected one (onTabReselected).
 */
public class VerticalTabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabUnselected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof TabView) {
            child.setOnClickListener(v -> select(indexOfChild(v)));
        }
    }

    private void select(int position) {
        int old = selected;
        selected = position;
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old == position) {
                l.onTabReselected((TabView) getChildAt(position), position);
                continue;
            }
            if (getChildAt(old) instanceof TabView) {
                l.onTabUnselected((TabView) getChildAt(old), old);
            }
            l.onTabSelected((TabView) getChildAt(position), position);
        }
    }
}
