package com.lanmelor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

/**
 * Starts the loading turns once the release animation has played.
 */
public class ReleaseAnimListener extends AnimatorListenerAdapter {
    public static final long LOADING_TURN_MS = 750L;

    public final RefreshingAnimView view;

    public ReleaseAnimListener(RefreshingAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RefreshingAnimView.startLoadingAnimation(view, LOADING_TURN_MS);
    }
}
