package com.lanmelor;

import com.hz.wzsdk.core.ad.WzAdInfo;

/**
 * Callbacks of a mixed ad run (reward, full-screen and interstitial ads in turn); adType tells
 * which kind. Every callback is optional.
 */
public interface IncentiveAdListener {
    default void onAdShow(int adType) {
    }

    default void onAdShow(int adType, WzAdInfo adInfo) {
    }

    default void onAdShowed(int adType) {
    }

    default void onAdInfo(int adType, WzAdInfo adInfo) {
    }

    default void onAdClose(int adType) {
    }

    default void onAdFailed(int adType, String message) {
    }
}
