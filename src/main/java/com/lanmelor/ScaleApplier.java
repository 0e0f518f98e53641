/*
 * Event consumer that, when a Lottie composition arrives, applies the scale fixed at construction
 * to the target drawable; the payload itself is ignored.
 */
package com.lanmelor;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

public class ScaleApplier implements Consumer2 {

    public final LottieDrawable target;
    public final float scale;

    public ScaleApplier(LottieDrawable target, float scale) {
        this.target = target;
        this.scale = scale;
    }

    @Override
    public void onEvent(LottieComposition payload) {
        target.setScale(this.scale);
    }
}
