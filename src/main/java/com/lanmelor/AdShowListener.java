package com.lanmelor;

import com.hz.wzsdk.core.ad.WzAdInfo;

/**
 * Callbacks of one shown ad of a given type. Every callback is optional.
 */
public interface AdShowListener {
    default void onAdShowSuccess(int adType, WzAdInfo adInfo) {
    }

    default void onAdClick(int adType) {
    }

    default void onAdClose(int adType) {
    }

    default void onAdFailed(int adType, String message) {
    }
}
