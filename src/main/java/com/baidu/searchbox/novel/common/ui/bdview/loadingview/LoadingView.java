package com.baidu.searchbox.novel.common.ui.bdview.loadingview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmelor.LoadingViewCallback;
import com.lanmelor.ServiceLocator;

/**
 * A spinner with a message under it, shown while a novel page loads; its text follows the
 * novel night mode.
 */
public class LoadingView extends LinearLayout {
    public final TextView msgView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        msgView = new TextView(context);
        msgView.setGravity(Gravity.CENTER);
        addView(msgView);
        refreshState();
    }

    public void setMsg(int resId) {
        msgView.setText(resId);
    }

    /** Applies the day or night text colour. */
    public void refreshState() {
        msgView.setTextColor(ServiceLocator.hasPendingEvents() ? Color.LTGRAY : Color.DKGRAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ServiceLocator.getSessionManager().register(this, new LoadingViewCallback(this));
        refreshState();
    }

    @Override
    protected void onDetachedFromWindow() {
        ServiceLocator.getSessionManager().unregister(this);
        super.onDetachedFromWindow();
    }
}
