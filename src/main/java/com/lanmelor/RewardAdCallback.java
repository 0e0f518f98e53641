package com.lanmelor;

/**
 * Events of a reward video adapter: the ad record it fills, load and show results, the chosen
 * source at play start, clicks (true for a repeated click on the same show), the end of play, the
 * reward and the close. RewardListener is the same callback under another name.
 */
public interface RewardAdCallback {
    void onAdInfoSet(HzAdInfo adInfo);

    void onAdLoaded();

    void onAdLoadFail(AdErrorInfo error);

    void onAdShowFail(AdErrorInfo error);

    void postSelection(HzAdInfo adInfo);

    void onPlayClickResult(boolean repeated);

    void onPlayEnd();

    void onPlayFail();

    void onReward(long rewardTime);

    void onClose(long closeTime);
}
