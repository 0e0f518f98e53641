package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header of a {@link PullToRefreshBase}: an animated loading mark and a label that follow the pull state
 * (PullToRefreshBase.STATE_*).
 */
public class LoadingLayout extends LinearLayout {
    public final LoadingAnimView animView;
    public final TextView label;
    public int state = PullToRefreshBase.STATE_RESET;
    public CharSequence lastUpdatedLabel;

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        animView = new LoadingAnimView(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(animView, new LayoutParams(size, size));
        label = new TextView(context);
        label.setPadding(pad / 2, 0, 0, 0);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Height the layout keeps visible while refreshing. */
    public int getRefreshingHeight() {
        return getMeasuredHeight();
    }

    public void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (state == PullToRefreshBase.STATE_REFRESHING) {
            animView.startAnim();
        } else {
            animView.stopAnim();
        }
        label.setText(stateText(state));
    }

    protected CharSequence stateText(int state) {
        return state == PullToRefreshBase.STATE_RESET ? lastUpdatedLabel : null;
    }

    /** Pull distance relative to the refreshing height. */
    public void onPull(float scale) {
        if (state != PullToRefreshBase.STATE_REFRESHING) {
            LoadingAnimView.setAnimProgress(animView, Math.min(1f, scale));
            animView.invalidate();
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        if (state == PullToRefreshBase.STATE_RESET) {
            this.label.setText(label);
        }
    }
}
