package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanmelor.ExitTopClickHandler;

/**
 * The large "start reading" bar at the top of a book detail page; tapping it leaves the detail
 * for the reader through the listener.
 */
public class NovelBookDetailStartReadViewLargeExitTop extends TextView {

    /** Listens for taps on the bar. */
    public interface a extends ExitTopClickHandler {
    }

    public a exitListener;

    public NovelBookDetailStartReadViewLargeExitTop(Context context) {
        super(context);
    }

    public NovelBookDetailStartReadViewLargeExitTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
