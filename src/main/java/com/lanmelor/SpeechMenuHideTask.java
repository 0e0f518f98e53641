package com.lanmelor;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

/**
 * When run, hides the held voice control menu.
 */
public class SpeechMenuHideTask implements Runnable {

    public final SpeechControlMenuView view;

    public SpeechMenuHideTask(SpeechControlMenuView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.hide();
    }
}
