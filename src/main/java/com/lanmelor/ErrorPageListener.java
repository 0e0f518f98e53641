package com.lanmelor;

import android.view.View;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$a;
import reader.controller.ReaderController;

/** The widget's error page (ZLAndroidWidget.refreshPageState): a tap loads its chapter again. */
public class ErrorPageListener implements View.OnClickListener {
    public final ZLAndroidWidget$a holder;
    public final int chapterIndex;
    public final String chapterId;

    public ErrorPageListener(ZLAndroidWidget$a holder, int chapterIndex, String chapterId) {
        this.holder = holder;
        this.chapterIndex = chapterIndex;
        this.chapterId = chapterId;
    }

    @Override
    public void onClick(View v) {
        ReaderController controller = holder.val$pageCollection.controller;
        if (controller != null) {
            controller.downloadChapter(chapterIndex);
        }
    }
}
