package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "replay" button on the end frame of a video ad.
 */
public class NovelAdVvReplayBtnView extends TextView {
    public NovelAdVvReplayBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("重播");
        }
    }
}
