package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The voice player's scrolling background (a plain ScrollView in its layout). */
public class ScrollDragView extends ScrollView {
    public ScrollDragView(Context context) {
        super(context);
    }

    public ScrollDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
