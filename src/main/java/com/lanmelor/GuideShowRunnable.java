package com.lanmelor;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * The auto-buy guide of a chapter the server bought automatically, shown once per chapter
 * (ChapterContentCallback): a toast naming the auto-buy of the next chapter.
 */
public class GuideShowRunnable implements Runnable {
    public final ChapterContentCallback callback;

    public GuideShowRunnable(ChapterContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastHelper.makeText(AppContext.getContext(), com.example.novelaarmerge.R.string.novel_pay_preview_autobuy_tip_new).show(false);
    }
}
