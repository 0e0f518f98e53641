package com.lanmelor;

/**
 * Resumes voice reading a moment after its prompt was shown.
 */
public class DelayedStartTask implements Runnable {
    public final NovelMessageHandler handler;

    public DelayedStartTask(NovelMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        TtsEntityManager manager = TtsEntityManager.getInstance();
        if (manager.isReady(false)) {
            manager.play(CursorUtils.getCurrentActivity());
        }
    }
}
