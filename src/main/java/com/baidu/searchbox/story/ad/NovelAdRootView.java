package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanmelor.AdViewProcessor;

/** The root of an in-reader ad layout; it knows the processor that fills it. */
public class NovelAdRootView extends FrameLayout {
    public AdViewProcessor adViewProcessor;

    public NovelAdRootView(Context context) {
        super(context);
    }

    public NovelAdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdViewProcessor(AdViewProcessor processor) {
        this.adViewProcessor = processor;
    }
}
