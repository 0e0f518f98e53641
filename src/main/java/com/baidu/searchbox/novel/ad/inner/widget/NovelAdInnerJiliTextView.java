package com.baidu.searchbox.novel.ad.inner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The reward ("watch a video to skip ads") text line of an in-reader ad: the reward key it offers
 * and the listener a tap goes to.
 */
public class NovelAdInnerJiliTextView extends TextView {
    /** Told when the reward line is tapped. */
    public interface OnJiliClickListener {
        void onAdClick();
    }

    public String rewardKey;
    public OnJiliClickListener jiliClickListener;

    public NovelAdInnerJiliTextView(Context context) {
        super(context);
    }

    public NovelAdInnerJiliTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The line for the reward of this key (the ad's jump key or the chapter id). */
    public NovelAdInnerJiliTextView getRewardView(String key) {
        rewardKey = key;
        return this;
    }

    public void setClickListener(final OnJiliClickListener listener) {
        jiliClickListener = listener;
        setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
    }

    /** Lays the line out again (the page changed orientation). */
    public void updateLayout() {
        requestLayout();
        invalidate();
    }
}
