package com.lanmelor;

import com.hz.wzsdk.core.ad.WzAdInfo;

/**
 * Callbacks of a mixed ad show (reward, full-screen or interstitial, by adType). The ad info a
 * shown ad reports (onAdInfo) is its show success.
 * Every callback is optional (a no-op unless overridden).
 */
public interface AdShowListener extends IncentiveAdListener {
    default void onAdShowSuccess(int adType, WzAdInfo adInfo) {
    }

    @Override
    default void onAdInfo(int adType, WzAdInfo adInfo) {
        onAdShowSuccess(adType, adInfo);
    }

    default void onAdClick(int adType) {
    }
}
