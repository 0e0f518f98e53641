package com.lanmelor;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

/**
 * When run, passes false to SpeechControlMenuView.updateMenuState for the held view.
 */
public class SpeechMenuHideTask implements Runnable {

    public final SpeechControlMenuView view;

    public SpeechMenuHideTask(SpeechControlMenuView view) {
        this.view = view;
    }

    @Override
    public void run() {
        SpeechControlMenuView.updateMenuState(view, false);
    }
}
