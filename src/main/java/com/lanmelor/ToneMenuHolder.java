package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;

/** Holds the voice reader's tone menu: made on request, dropped when the player page detaches. */
public class ToneMenuHolder {
    public static ToneMenuHolder instance;

    public ToneMenuView view;

    public static synchronized ToneMenuHolder getInstance() {
        if (instance == null) {
            instance = new ToneMenuHolder();
        }
        return instance;
    }

    public ToneMenuView createToneMenu() {
        view = new ToneMenuView(AppContext.getContext());
        return view;
    }
}
