package com.lanmelor;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

/**
 * Posted 5 s after a speech-model request: a request that got no answer by then no longer blocks
 * the next one (the "installing" guard of ensureSpeechLib is cleared).
 */
public class RetryTask implements Runnable {
    public final NovelCoreReaderManagerCallbackImpl impl;

    public RetryTask(NovelCoreReaderManagerCallbackImpl impl) {
        this.impl = impl;
    }

    @Override
    public void run() {
        NovelCoreReaderManagerCallbackImpl.isTtsLibInstalling = false;
    }
}
