/*
 * Runnable that, when run, passes the text and view captured at construction to AdHelper.bindView,
 * so that the call can be made later.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ThemeViewTask implements Runnable {
    public final String text;
    public final View view;

    public ThemeViewTask(NovelCoreReaderManagerCallbackImpl impl, String text, View view) {
        this.text = text;
        this.view = view;
    }

    @Override
    public void run() {
        AdHelper.bindView(this.text, this.view);
    }
}
