package com.lanmelor;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

/**
 * "startFetchReadFlowHistory": after the reader state is reset, the user's read-flow record
 * (read time and milestones) is fetched again.
 */
public class ReadFlowHistoryTask implements Runnable {
    public final NovelCoreReaderManagerCallbackImpl impl;

    public ReadFlowHistoryTask(NovelCoreReaderManagerCallbackImpl impl) {
        this.impl = impl;
    }

    @Override
    public void run() {
        ApplicationHolder.requestReadRecord();
    }
}
