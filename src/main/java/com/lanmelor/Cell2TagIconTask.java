package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/** Voice pay view: the tag icon is made at least as wide as its tag text (posted after layout). */
public class Cell2TagIconTask implements Runnable {
    public final PayMultiView view;

    public Cell2TagIconTask(PayMultiView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.cell2TagIcon != null && view.cell2TagText != null) {
            view.cell2TagIcon.setMinimumWidth(view.cell2TagText.getWidth());
        }
    }
}
