package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The AI multi-role reading entry of the TTS tone menu (ReaderTtsClickListener handles its taps). */
public class MultiRoleView extends LinearLayout {
    public MultiRoleView(Context context) {
        super(context);
    }

    public MultiRoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
