package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;

/** Holds the voice reader's speed menu: made on request, dropped when the player page detaches. */
public class SpeedMenuHolder {
    public static SpeedMenuHolder instance;

    public SpeedMenuView view;

    public static synchronized SpeedMenuHolder getInstance() {
        if (instance == null) {
            instance = new SpeedMenuHolder();
        }
        return instance;
    }

    public SpeedMenuView createView() {
        view = new SpeedMenuView(AppContext.getContext());
        return view;
    }
}
