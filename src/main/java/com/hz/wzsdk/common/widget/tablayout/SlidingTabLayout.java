package com.hz.wzsdk.common.widget.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.common.R;
import com.hz.wzsdk.common.widget.tablayout.listener.OnTabSelectListener;

/**
 * A scrolling row of text tabs (child 0 is the row; each tab holds a TextView R.id.tv_tab_title),
 * tied to a ViewPager or set up from titles. The selected tab is bold and coloured; taps go to the
 * pager and to the listener.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFFFF4806;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final LinearLayout mTabs;
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Tabs from the pager adapter's page titles; the pager and the tabs follow each other. */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles[i] = title == null ? "" : title.toString();
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        setupTitle(titles);
        setCurrentTab(viewPager.getCurrentItem());
    }

    /** Tabs from titles alone. */
    public void setupTitle(String[] titles) {
        mTabs.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setId(R.id.tv_tab_title);
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, 0, pad, 0);
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            tab.setOnClickListener(v -> {
                if (mListener != null) {
                    if (index == mCurrentTab) {
                        mListener.onTabReselect(index);
                    } else {
                        mListener.onTabSelect(index);
                    }
                }
                setCurrentTab(index);
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        select(Math.min(mCurrentTab, Math.max(0, titles.length - 1)));
    }

    public void setCurrentTab(int index) {
        select(index);
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public View getTabView(int index) {
        return mTabs.getChildAt(index);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void select(int index) {
        mCurrentTab = index;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView title = mTabs.getChildAt(i).findViewById(R.id.tv_tab_title);
            boolean selected = i == index;
            title.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
