/*
 * Animation track that sets a view's X-axis rotation to the evaluated value.
 */
package com.lanmelor;

import android.view.View;

public class RotationXProperty extends ViewAnimationTrack {

    @Override
    public void applyToView(View target, float value) {
        target.setRotationX(evaluateValue(value));
    }

}
