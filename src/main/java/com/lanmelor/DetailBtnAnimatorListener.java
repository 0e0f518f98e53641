package com.lanmelor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tells a button's callback when its highlight animation starts and ends.
 */
public class DetailBtnAnimatorListener extends AnimatorListenerAdapter {
    public final DetailBtnCallback callback;

    public DetailBtnAnimatorListener(DetailBtnCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
