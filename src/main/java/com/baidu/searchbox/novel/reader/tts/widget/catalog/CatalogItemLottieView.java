/*
 * Playing indicator for catalogue rows. onIndexSelected schedules a PlayingLottieLoader with the
 * given type after 50 ms. onIndexChanged drops update listeners, rewinds to the start only when
 * idle, and cancels any running animation.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmelor.IndexCallback;
import com.lanmelor.PlayingLottieLoader;

public class CatalogItemLottieView extends LottieAnimationView implements IndexCallback {

    public CatalogItemLottieView(Context context) {
        super(context);
    }

    public CatalogItemLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatalogItemLottieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onIndexSelected(int type) {
        postDelayed(new PlayingLottieLoader(this, type), 50L);
    }

    @Override
    public void onIndexChanged(int type) {
        removeAllUpdateListeners();
        if (!isAnimating()) {
            setProgress(0.0F);
        }
        cancelAnimation();
    }
}
