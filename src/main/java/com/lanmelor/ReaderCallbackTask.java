package com.lanmelor;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

/**
 * Sets the reader process up on the main thread when the reader was started from another thread.
 */
public class ReaderCallbackTask implements Runnable {
    public final NovelCoreReaderManagerCallbackImpl callback;

    public ReaderCallbackTask(NovelCoreReaderManagerCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ReaderProcessHelper.init(AppContext.getAppContext());
    }
}
