package com.lanmelor;

import android.graphics.ColorFilter;

import com.airbnb.lottie.value.LottieValueCallback;

/** Lottie colour-filter callback without a value: clears the filter of the key paths it is added for. */
public class ColorCallback extends LottieValueCallback<ColorFilter> {
}
