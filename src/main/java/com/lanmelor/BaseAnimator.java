package com.lanmelor;

import android.animation.AnimatorSet;
import android.view.View;

/** Builds the animation of a view into {@link #animatorSet}, to run for {@link #duration} ms. */
public abstract class BaseAnimator {
    public long duration;
    public AnimatorSet animatorSet = new AnimatorSet();

    public abstract void rotateView(View view);
}
