package com.lanmelor;

/**
 * Waits for the reward video that unlocks voice reading: once it is watched (code 0), reading
 * starts.
 */
public class TtsCallback implements TtsListener {
    public final TtsEntityManager manager;

    public TtsCallback(TtsEntityManager manager) {
        this.manager = manager;
    }

    public void onRewardResult(int state, int code) {
        if (code == 0 && manager.isReady(false)) {
            manager.play(CursorUtils.getCurrentActivity());
        }
    }
}
