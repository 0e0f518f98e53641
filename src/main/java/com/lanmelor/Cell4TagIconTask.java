package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/** Voice pay view: the tag icon is made at least as wide as its tag text (posted after layout). */
public class Cell4TagIconTask implements Runnable {
    public final PayMultiView view;

    public Cell4TagIconTask(PayMultiView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.titleText != null && view.cell4TagText != null) {
            view.titleText.setMinimumWidth(view.cell4TagText.getWidth());
        }
    }
}
