package com.lanmelor;

import android.view.View;
import android.widget.AbsListView;

import app.novel.bonus.RewardDialog;

/**
 * Shows the reward list's top and bottom fades only while there is more to scroll to.
 */
public class RewardScrollListener implements AbsListView.OnScrollListener {
    public final RewardDialog dialog;

    public RewardScrollListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View top = RewardDialog.getGradientTop(dialog);
        View bottom = RewardDialog.getGradientBottom(dialog);
        if (top != null) {
            top.setVisibility(view.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottom != null) {
            bottom.setVisibility(view.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
