package com.lanmelor;

import com.airbnb.lottie.LottieComposition;

/** A call on the animation drawable that waits until its composition is loaded (Lottie's lazy composition task). */
public interface Consumer2 {
    void onEvent(LottieComposition composition);
}
