package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs (icon and label) built from resource arrays; the checked tab shows its selected
 * icon and colour, and each tab can carry a count badge.
 */
public class BottomNavView extends LinearLayout {

    public interface OnItemChangedListener {
        void onItemChanged(int position);
    }

    private static final int COLOR_CHECKED = 0xFFFF4806;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mLabels = new ArrayList<>();
    private final List<TextView> mBadges = new ArrayList<>();
    private Drawable[] mUnselected = new Drawable[0];
    private Drawable[] mSelected = new Drawable[0];
    private OnItemChangedListener mListener;
    private int mChecked = -1;

    public BottomNavView(Context context) {
        this(context, null);
    }

    public BottomNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One tab per entry of the text array; the icon arrays hold drawables in the same order. */
    public void initItems(int textArrayRes, int unselectIconArrayRes, int selectIconArrayRes) {
        removeAllViews();
        mIcons.clear();
        mLabels.clear();
        mBadges.clear();
        String[] texts = getResources().getStringArray(textArrayRes);
        mUnselected = drawables(unselectIconArrayRes);
        mSelected = drawables(selectIconArrayRes);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            FrameLayout item = new FrameLayout(getContext());
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            column.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView label = new TextView(getContext());
            label.setText(texts[i]);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            column.addView(label);
            item.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.RED);
            dot.setCornerRadius(8 * density);
            badge.setBackground(dot);
            badge.setMinWidth((int) (16 * density));
            badge.setVisibility(GONE);
            item.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    (int) (16 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            item.setOnClickListener(v -> {
                if (index != mChecked) {
                    setCheckedIndex(index);
                    if (mListener != null) {
                        mListener.onItemChanged(index);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mIcons.add(icon);
            mLabels.add(label);
            mBadges.add(badge);
        }
        int checked = mChecked;
        mChecked = -1;
        setCheckedIndex(Math.max(0, checked));
    }

    private Drawable[] drawables(int arrayRes) {
        TypedArray a = getResources().obtainTypedArray(arrayRes);
        Drawable[] result = new Drawable[a.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = a.getDrawable(i);
        }
        a.recycle();
        return result;
    }

    public void setCheckedIndex(int index) {
        mChecked = index;
        for (int i = 0; i < mIcons.size(); i++) {
            boolean checked = i == index;
            Drawable[] set = checked ? mSelected : mUnselected;
            mIcons.get(i).setImageDrawable(i < set.length ? set[i] : null);
            mLabels.get(i).setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        }
    }

    /** Shows count on the tab's badge; 0 or less hides it. */
    public void setItemNewsCount(int index, int count) {
        if (index < 0 || index >= mBadges.size()) {
            return;
        }
        TextView badge = mBadges.get(index);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        mListener = listener;
    }
}
