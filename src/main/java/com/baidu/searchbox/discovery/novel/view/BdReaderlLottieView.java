package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A Lottie animation view of the reader (the playing-voice animation).
 */
public class BdReaderlLottieView extends LottieAnimationView {
    public BdReaderlLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
