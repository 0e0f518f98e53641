package com.baidu.searchbox.novel.common.ui.bdview.novelmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Content of a novel pop-up menu: the menu's own views on top, a close line (closeText) at the
 * bottom. A menu that follows the night mode says so through isSupportNightMode.
 */
public class BaseMenuView extends LinearLayout {
    public final LinearLayout contentLayout;
    public final TextView closeText;

    public BaseMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        closeText = new TextView(context);
        closeText.setGravity(Gravity.CENTER);
        super.addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(closeText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Replaces the menu's views with view. */
    public void setContentView(View view, LayoutParams params) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, params);
    }

    /** The view set by setContentView (null before). */
    public View getContentView() {
        return contentLayout.getChildCount() > 0 ? contentLayout.getChildAt(0) : null;
    }

    public void addContentView(View view, LayoutParams params) {
        contentLayout.addView(view, params);
    }

    public boolean isSupportNightMode() {
        return true;
    }

    /** The menu is open on screen. */
    public boolean isExpanded() {
        return isShown();
    }
}
