package com.baidu.searchbox.novel.common.ui.bdview.customs.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Red badge (dot or small count) shown at the top right of an icon. */
public class BadgeView extends TextView {
    public enum Type { DOT, SMALL_TEXT, BIG_TEXT }

    public enum Style { ICON_SMALL_TXT_NORMAL, ICON_DOT_NORMAL }

    public Type type = Type.DOT;
    public int marginLeft, marginTop, marginRight, marginBottom;

    public BadgeView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        applyTheme();
    }

    public void setType(Type type) {
        this.type = type;
        if (type == Type.DOT) {
            setText(null);
        }
    }

    public void setBadgeCount(String count) {
        setText(type == Type.DOT ? null : count);
        setVisibility(View.VISIBLE);
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    /** Adds the badge to {@code parent} at the top right corner of {@code target}. */
    public void attachTo(View target, RelativeLayout parent, Style style) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        int size = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                style == Style.ICON_DOT_NORMAL ? 8 : 14, getResources().getDisplayMetrics()));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                style == Style.ICON_DOT_NORMAL ? size : ViewGroup.LayoutParams.WRAP_CONTENT, size);
        if (target.getId() != View.NO_ID) {
            lp.addRule(RelativeLayout.ALIGN_TOP, target.getId());
            lp.addRule(RelativeLayout.ALIGN_RIGHT, target.getId());
        }
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        setMinWidth(size);
        parent.addView(this, lp);
    }

    /** Hides the badge (after a click on the item it marks). */
    public void hide() {
        setVisibility(View.GONE);
    }

    /** Redraws the badge background (after a theme change). */
    public void applyTheme() {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(100f);
        bg.setColor(0xfff43531);
        setBackground(bg);
    }
}
