package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmelor.EmptyViewListener;
import com.lanmelor.ServiceLocator;

/** The empty state of a list: an icon over a line of text, recoloured when night mode changes. */
public class CommonEmptyView extends LinearLayout {

    public final ImageView iconView;
    public final TextView titleView;

    public CommonEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(iconView);
        addView(titleView);
        updateUI();
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Applies the day or night colours. */
    public void updateUI() {
        boolean night = ServiceLocator.hasPendingEvents();
        titleView.setTextColor(night ? Color.parseColor("#666666") : Color.parseColor("#999999"));
        iconView.setAlpha(night ? 0.5f : 1f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ServiceLocator.subscribe(this, new EmptyViewListener(this));
        updateUI();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ServiceLocator.post(this);
    }
}
