/*
 * Runnable that checks every 300 ms until the voice manager reports an attached activity or 3000
 * ms have passed since startTime, then posts a ReadyTask to the main thread.
 */
package com.lanmelor;

import android.os.SystemClock;

public class ReadyWaitTask implements Runnable {
    public final long startTime;

    public ReadyWaitTask(TtsControlPresenter ttsControlPresenter, long startTime) {
        this.startTime = startTime;
    }

    @Override // java.lang.Runnable
    public void run() {
        while (!ReaderVoiceManager.getInstance().mIsActivityAttached && System.currentTimeMillis() - this.startTime < 3000) {
            SystemClock.sleep(300L);
        }
        CursorUtils.postToMainThread(new ReadyTask(this));
    }
}
