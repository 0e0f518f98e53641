package com.lanmelor;

/**
 * Told the result of a reward video watched for voice reading: the reward state (2 granted) and the
 * reward value.
 */
public interface TtsListener {
    void onRewardResult(int state, int value);
}
