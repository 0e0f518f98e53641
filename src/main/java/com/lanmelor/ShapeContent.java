package com.lanmelor;

import com.airbnb.lottie.LottieDrawable;

/** A shape model of an animation layer that builds the layer's running content for it. */
public interface ShapeContent {
    Content2 createContent(LottieDrawable drawable, ProgressAnimator layer);
}
