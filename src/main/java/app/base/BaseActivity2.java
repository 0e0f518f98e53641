package app.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;
import com.lanmelor.AdNavigator;

/**
 * Swipe-back page with a title bar (BdActionBar) above its content, or hovering over it.
 */
public class BaseActivity2 extends SwipeBackActivity {

    public enum BarPosition {
        TOP, HOVER
    }

    public BdActionBar actionBar;
    public View titleBar;
    public FrameLayout barContainer;
    public BarPosition barPosition = BarPosition.TOP;
    public boolean barVisible = true;
    public boolean swipeBackNoContent;
    public boolean initialized;
    public int barHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = true;
    }

    /** The title bar's container (null before the content is set). */
    public View getHeaderView() {
        return barContainer;
    }

    /** The bar a page supplies itself; null gives the standard BdActionBar. */
    public View getCustomBarView() {
        return null;
    }

    public final View wrapWithBar(View content) {
        barContainer = new FrameLayout(this);
        View custom = getCustomBarView();
        if (custom != null) {
            titleBar = custom;
        } else {
            actionBar = new BdActionBar(this);
            actionBar.setLeftFirstViewClickListener(v -> exitPage());
            titleBar = actionBar;
        }
        if (barHeight == 0) {
            barHeight = (int) (getResources().getDisplayMetrics().density * 48);
        }
        barContainer.addView(titleBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        barContainer.setVisibility(barVisible ? View.VISIBLE : View.GONE);
        ViewGroup root;
        if (barPosition == BarPosition.HOVER) {
            root = new FrameLayout(this);
            root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(barContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(barContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            root = column;
        }
        CharSequence label = getTitle();
        if (actionBar != null && !TextUtils.isEmpty(label)) {
            actionBar.setTitle(label.toString());
        }
        return root;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapWithBar(view));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapWithBar(view), params);
    }

    public void setPageTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setIconRes(int iconRes) {
        if (actionBar != null && iconRes != 0) {
            actionBar.setLeftZoneImageSrc(iconRes);
        }
    }

    /** The bar's left zone, which holds the back icon. */
    public BdActionBar getLeftLayout() {
        return actionBar;
    }

    public void exitPage() {
        finish();
    }

    public void setBarVisible(boolean visible) {
        barVisible = visible;
        if (barContainer != null) {
            barContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSwipeBackNoContent(boolean swipeBackNoContent) {
        this.swipeBackNoContent = swipeBackNoContent;
    }

    /** Called after the bar moved between TOP and HOVER. */
    public void onBarPositionChanged() {
    }

    public void setBarHeight(int height) {
        barHeight = height;
        if (titleBar != null && titleBar.getLayoutParams() != null) {
            titleBar.getLayoutParams().height = height;
            titleBar.requestLayout();
        }
    }

    public void setBarBackgroundColor(int colorRes) {
        if (barContainer != null) {
            barContainer.setBackgroundColor(getResources().getColor(colorRes));
        }
    }

    /** The comment toolbar shows unless the page was opened with showtoolbar other than "1". */
    public boolean isToolbarEnabled() {
        String show = getIntent() == null ? null : getIntent().getStringExtra("showtoolbar");
        return show == null || "1".equals(show);
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        onThemeChanged(nightMode);
    }

    /** Applies the day or night theme; subclasses restyle their own views. */
    public void onThemeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        updateMenuState();
    }

    /** Re-evaluates the option menu of the page. */
    public void updateMenuState() {
        invalidateOptionsMenu();
    }

    public void refreshMenu() {
        invalidateOptionsMenu();
    }

    /** Restyles the title bar for the day or night theme now set (ToolbarActivity.onThemeChanged calls it on each switch). */
    public void showRecommend() {
        if (barContainer != null) {
            barContainer.setBackgroundColor(AdNavigator.getSkinColor(R.color.GC9));
        }
    }
}
