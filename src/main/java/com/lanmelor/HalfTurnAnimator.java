/*
 * Animator that spins a view's rotation property from 0 to 180 degrees, with its duration field
 * set to 200.
 */
package com.lanmelor;

import android.animation.ObjectAnimator;
import android.view.View;

public class HalfTurnAnimator extends BaseAnimator {
    public HalfTurnAnimator() {
        duration = 200;
    }
    @Override
    public void rotateView(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotation", 0, 180)
        );
    }
}
