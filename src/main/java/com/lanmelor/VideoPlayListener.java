package com.lanmelor;

/** The reward step of a full-screen video: the GroMore adapter reports it as onRewardVerify. */
public interface VideoPlayListener {
    void onPlayReward(long duration);

    default void onRewardVerify(long duration) {
        onPlayReward(duration);
    }
}
