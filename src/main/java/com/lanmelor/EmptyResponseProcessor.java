package com.lanmelor;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public class EmptyResponseProcessor implements SimpleLottieValueCallback {
    @Override
    public Object getValue(LottieFrameInfo frameInfo) {
        // Always returns null, whatever frameInfo is passed.
        return null;
    }
}
