package com.lanmelor;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

/**
 * Feeds the loading animation's fraction to the refresh view.
 */
public class LoadingAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RefreshingAnimView view;

    public LoadingAnimUpdateListener(RefreshingAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RefreshingAnimView.setLoadingProgress(view, (Float) animation.getAnimatedValue());
    }
}
