/*
 * Callback contract turning a LottieDrawable and its root BaseLayer into a Content2.
 */
package com.lanmelor;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public interface EventHandler {
    Content2 handleEvent(LottieDrawable layer, BaseLayer root);
}
