/*
 * Sets the view's vertical scale to the track's evaluated value for progress v.
 */
package com.lanmelor;

import android.view.View;

public class ScaleYAnimator extends ViewAnimationTrack {

    @Override
    public void applyToView(View view, float v) {
        view.setScaleY(evaluateValue(v));
    }
}
