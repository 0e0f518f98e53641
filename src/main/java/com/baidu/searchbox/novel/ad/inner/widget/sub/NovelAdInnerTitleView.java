package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanmelor.ServiceLocator;

/**
 * The title line of an ad template, in the day or night text color.
 */
public class NovelAdInnerTitleView extends TextView {
    public NovelAdInnerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelAdInnerTitleView setTitleText(String title) {
        setText(title);
        setTextColor(ServiceLocator.hasPendingEvents() ? 0xFF666666 : 0xFF333333);
        return this;
    }
}
