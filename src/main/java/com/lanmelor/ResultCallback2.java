/*
 * Deprecated callback that receives a loaded LottieComposition, which may be null.
 */
package com.lanmelor;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

@Deprecated
public interface ResultCallback2 {

    void onResult(@Nullable final LottieComposition animationComposition);
}
