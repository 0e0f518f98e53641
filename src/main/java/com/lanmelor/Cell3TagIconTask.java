package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/** Voice pay view: the tag icon is made at least as wide as its tag text (posted after layout). */
public class Cell3TagIconTask implements Runnable {
    public final PayMultiView view;

    public Cell3TagIconTask(PayMultiView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.cell3TagIcon != null && view.cell3TagText != null) {
            view.cell3TagIcon.setMinimumWidth(view.cell3TagText.getWidth());
        }
    }
}
