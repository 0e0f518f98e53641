package com.lanmelor;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public class EmptyResponseProcessor implements SimpleLottieValueCallback {
    @Override
    public Object getValue(LottieFrameInfo evaluator) {
        // Always returns null, whatever evaluator is passed.
        return null;
    }
}
