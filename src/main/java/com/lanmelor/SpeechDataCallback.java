package com.lanmelor;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

/**
 * The answer to a request for the offline speech models (NovelCoreReaderManagerCallbackImpl
 * .ensureSpeechLib): with the models in place the waiting action runs; a failure is reported as a
 * "tts" error event. Either way the install guard is cleared.
 */
public class SpeechDataCallback {
    public final NovelCoreReaderManagerCallbackImpl impl;
    public final Runnable runnable;
    public final boolean isLegal;

    public SpeechDataCallback(NovelCoreReaderManagerCallbackImpl impl, Runnable runnable, boolean isLegal) {
        this.impl = impl;
        this.runnable = runnable;
        this.isLegal = isLegal;
    }

    public void onResult(boolean installed) {
        NovelCoreReaderManagerCallbackImpl.isTtsLibInstalling = false;
        InstanceProvider.getInstance().unregister(NovelCoreReaderManagerCallbackImpl.lock);
        if (installed) {
            if (runnable != null) {
                CursorUtils.postToMainThread(runnable);
            }
        } else {
            ErrorReporter.getInstance().reportEvent("tts", "-4", isLegal ? "1" : "2",
                    "check tts lib failed", null);
        }
    }
}
