/*
 * Runnable that passes its stored text and view to ReaderFlags.refreshAdView when run, so that the
 * refresh can be deferred by whoever runs it.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ShowViewTask implements Runnable {

    public final String text;
    public final View view;

    public ShowViewTask(NovelCoreReaderManagerCallbackImpl novelCoreReaderManagerCallbackImpl, String text, View view) {
        this.text = text;
        this.view = view;
    }

    @Override
    public void run() {
        ReaderFlags.refreshAdView(this.text, this.view);
    }
}
