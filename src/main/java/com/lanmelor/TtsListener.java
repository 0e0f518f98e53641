package com.lanmelor;

/**
 * Told the result of a reward video watched for voice reading: the reward state (2 granted) and the
 * reward value. Implementations name the call onRewardResult or onTtsEvent; the first passes on to
 * the second.
 */
public interface TtsListener {
    default void onRewardResult(int state, int value) {
        onTtsEvent(state, value);
    }

    default void onTtsEvent(int event, int info) {
    }
}
