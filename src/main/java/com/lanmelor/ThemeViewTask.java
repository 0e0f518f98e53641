package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

/**
 * Defers AdHelper.bindView with the given text and view. The callback argument is not kept.
 */
public class ThemeViewTask implements Runnable {
    public final String text;
    public final View view;

    public ThemeViewTask(NovelCoreReaderManagerCallbackImpl impl, String str, View view2) {
        this.text = str;
        this.view = view2;
    }

    @Override
    public void run() {
        AdHelper.bindView(this.text, this.view);
    }
}
