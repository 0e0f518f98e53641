package com.lanmelor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

/**
 * Counts the loading turns; once the view has turned its minimum rounds its listener is told.
 */
public class LoadingAnimListener extends AnimatorListenerAdapter {
    public final RefreshingAnimView view;

    public LoadingAnimListener(RefreshingAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (RefreshingAnimView.incrementRotateRounds(view) >= RefreshingAnimView.getAtLeastRotateRounds(view)) {
            RefreshingAnimView.notifyLoadingListener(view);
        }
    }
}
