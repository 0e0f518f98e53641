package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanmelor.StartReadEvent;

/** The large "start reading" button of a book detail page. */
public class NovelBookDetailStartReadViewLarge extends TextView {

    /** Told when the button is shown with a book and when it is tapped. */
    public interface StartReadListener {
        void onReadClick(StartReadEvent event);

        void onStartReadShown(StartReadEvent event);
    }

    public NovelBookDetailStartReadViewLarge(Context context) {
        super(context);
    }

    public NovelBookDetailStartReadViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
