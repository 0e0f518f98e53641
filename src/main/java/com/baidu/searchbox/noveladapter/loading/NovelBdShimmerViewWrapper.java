package com.baidu.searchbox.noveladapter.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading placeholder shown while a list is loaded: a centred progress indicator. type picks
 * the placeholder style the page asks for.
 */
public class NovelBdShimmerViewWrapper extends FrameLayout {
    public int type;

    public NovelBdShimmerViewWrapper(Context context) {
        this(context, null);
    }

    public NovelBdShimmerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setType(int type) {
        this.type = type;
    }
}
