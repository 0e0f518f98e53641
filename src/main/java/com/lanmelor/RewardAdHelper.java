package com.lanmelor;

/**
 * Whether the reader may offer reward video ads (multi-role TTS unlock, "isShowRVAd" of the
 * reader's ad params): the host's ad provider must be there with ads on.
 */
public class RewardAdHelper {
    private static final RewardAdHelper INSTANCE = new RewardAdHelper();

    public static RewardAdHelper getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        AdProvider provider = AdUtils.getAdProvider();
        return provider != null && provider.isAdEnabled();
    }
}
