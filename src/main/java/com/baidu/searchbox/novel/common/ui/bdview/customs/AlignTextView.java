package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A TextView whose text the TTS dialogs align left or centred. */
public class AlignTextView extends TextView {

    /** The text alignment. */
    public enum a {
        ALIGN_LEFT,
        ALIGN_CENTER
    }

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlign(a align) {
        setGravity(align == a.ALIGN_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
    }
}
