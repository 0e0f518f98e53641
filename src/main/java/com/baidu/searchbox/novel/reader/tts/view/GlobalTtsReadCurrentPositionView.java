package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** "Read from the current position" tip of the voice player: shows a position text; a tap starts playing. */
public class GlobalTtsReadCurrentPositionView extends TextView {
    public GlobalTtsReadCurrentPositionView(Context context) {
        super(context);
    }

    public GlobalTtsReadCurrentPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSubText(String text) {
        setText(text);
    }

    /** Shows the tip, fading in over durationMs when animate is set. */
    public void setProgress(int durationMs, boolean animate) {
        setVisibility(View.VISIBLE);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(durationMs).start();
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
