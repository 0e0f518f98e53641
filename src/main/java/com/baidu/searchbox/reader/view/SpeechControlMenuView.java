package com.baidu.searchbox.reader.view;

import android.content.Context;

/** The menu shown while the book is read aloud: stop item and the reading timer. */
public class SpeechControlMenuView extends BMenuView {
    public SpeechTimerListener speechTimerListener;

    public SpeechControlMenuView(Context context) {
        super(context);
    }

    public void setSpeechTimerListener(SpeechTimerListener listener) {
        speechTimerListener = listener;
    }
}
