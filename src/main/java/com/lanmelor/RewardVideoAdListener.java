package com.lanmelor;

import com.hz.wzsdk.ad.content.entity.ContentAdData;

/**
 * Events of a content reward ad (ContentAdLoader's chosen content ad) as RewardVideoAdAdapter passes them to the reward video flow; a listener overrides the events it handles.
 */
public interface RewardVideoAdListener {
    default void onAdLoaded(ContentAdData adData) {
    }

    default void onAdLoadFail(String errorCode, String errorMessage) {
    }

    default void onAdShow(ContentAdData adData) {
    }

    default void onAdShowFail(String errorCode, String errorMessage) {
    }

    default void onAdPlayStart() {
    }

    default void onAdRewarded(ContentAdData adData) {
    }

    default void onAdClose() {
    }
}
