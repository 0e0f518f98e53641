/*
 * Passes each animation frame's value to the refreshing view as its release progress.
 */
package com.lanmelor;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

public class RefreshAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RefreshingAnimView view;

    public RefreshAnimUpdateListener(RefreshingAnimView refreshingAnimView) {
        this.view = refreshingAnimView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ofFloat does, or this throws
        // ClassCastException. The value here is the animated value, which equals the fraction only
        // for a 0-to-1 animator.
        float animatedFraction = ((Float) animation.getAnimatedValue()).floatValue();
        RefreshingAnimView.setReleaseProgress(view, animatedFraction);
    }
}
