package com.lanmelor;

/**
 * The short-drama ad settings that the reward video flow reads: how many seconds after a
 * guaranteed reward video (AdPlaceEnum.GuaranteedAd) an interstitial follows; 0 means none.
 */
public class ShortPlayAdManager {
    public static final ShortPlayAdManager instance = new ShortPlayAdManager();

    public int delaySeconds;

    public int getDelaySeconds() {
        return delaySeconds;
    }
}
