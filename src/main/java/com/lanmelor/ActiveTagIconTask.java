package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/** Voice pay view: the tag icon is made at least as wide as its tag text (posted after layout). */
public class ActiveTagIconTask implements Runnable {
    public final PayMultiView view;

    public ActiveTagIconTask(PayMultiView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.activeTagIcon != null && view.availableText != null) {
            view.activeTagIcon.setMinimumWidth(view.availableText.getWidth());
        }
    }
}
