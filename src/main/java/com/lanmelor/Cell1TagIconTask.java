package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/** Voice pay view: the tag icon is made at least as wide as its tag text (posted after layout). */
public class Cell1TagIconTask implements Runnable {
    public final PayMultiView view;

    public Cell1TagIconTask(PayMultiView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.cell1TagIcon != null && view.cell1TagText != null) {
            view.cell1TagIcon.setMinimumWidth(view.cell1TagText.getWidth());
        }
    }
}
