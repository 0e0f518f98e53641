/*
 * Maps animator progress onto the loading view's progress in three linear stages and redraws the
 * view on each frame.
 */
package com.lanmelor;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.LoadingAnimView;

public class LoadingAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final LoadingAnimView view;

    public LoadingAnimationListener(LoadingAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (Float) animation.getAnimatedValue();
        // 0–0.4 maps to 0–0.25, 0.4–0.6 to 0.25–0.75, and the rest to 0.75–1; e.g. 0.5 gives 0.5,
        // so the middle stage moves fastest.
        if (animatedValue < 0.4f) {
            LoadingAnimView.setAnimProgress(view, (animatedValue / 0.4f) * 0.25f);
        } else if (animatedValue < 0.6f) {
            LoadingAnimView.setAnimProgress(view, ((animatedValue - 0.4f) / 0.2f) * 0.5f + 0.25f);
        } else {
            LoadingAnimView.setAnimProgress(view, ((animatedValue - 0.6f) / 0.4f) * 0.25f + 0.75f);
        }
        view.postInvalidate();
    }

}
