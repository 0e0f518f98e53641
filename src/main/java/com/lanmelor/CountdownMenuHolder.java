package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownMenuView;

/** The TTS sleep-timer menu's shared state: the count-down text the player shows on resume. */
public class CountdownMenuHolder {
    public static String countdownLabel;
    /** The menu of the open voice player page (null once the page is detached). */
    public static CountdownMenuView view;
    public static CountdownPresenter presenter;
}
