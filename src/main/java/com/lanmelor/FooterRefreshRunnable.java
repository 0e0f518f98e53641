package com.lanmelor;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

/**
 * Posted by refreshFooter: the open reader redraws its footer (play state of the voice book).
 */
public class FooterRefreshRunnable implements Runnable {
    public final NovelCoreReaderManagerCallbackImpl impl;

    public FooterRefreshRunnable(NovelCoreReaderManagerCallbackImpl impl) {
        this.impl = impl;
    }

    @Override
    public void run() {
        ActionMap reader = ReaderHolder.instance;
        if (reader != null) {
            reader.notifyVoiceStateChanged();
        }
    }
}
