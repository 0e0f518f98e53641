/*
 * Copies each value a ValueAnimator produces onto a view as its background color. A
 * RelativeCardView gets it through its card background setter, and any other view gets it through
 * setBackgroundColor.
 */
package com.lanmelor;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;

public class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public BackgroundColorUpdater(View view) {
        this.view = view;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, because this cast and unboxing fail on any
        // other type or on null.
        int value = (int) animator.getAnimatedValue();
        if (view != null) {
            if (view instanceof RelativeCardView) {
                ((RelativeCardView) view).setCardBackgroundColor(value);
            } else {
                view.setBackgroundColor(value);
            }
        }
    }

}
