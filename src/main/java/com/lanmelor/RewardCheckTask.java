package com.lanmelor;

/**
 * Runs shortly after a reward video for voice reading was watched: starts reading the chapter.
 */
public class RewardCheckTask implements Runnable {

    @Override
    public void run() {
        TtsEntityManager manager = TtsEntityManager.getInstance();
        if (manager.isReady(true)) {
            manager.play(CursorUtils.getCurrentActivity());
        }
    }
}
