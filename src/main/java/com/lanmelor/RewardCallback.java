package com.lanmelor;

/**
 * The outcome of a content reward page (KKZ, quick app): the reward with its ad info as JSON, a
 * failure, or the page closing.
 */
public interface RewardCallback {
    void onRewarded(String adInfoJson);

    void onRewardFailed(String code, String msg);

    void onAdClose();
}
