// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/** Show events of an interstitial-full ad (the app overrides some of them; the stand-in calls none). */
public interface GMInterstitialFullAdListener {
    default void onInterstitialFullShow() {
    }

    default void onInterstitialFullShowFail(AdError adError) {
    }

    default void onInterstitialFullClick() {
    }

    default void onInterstitialFullClosed() {
    }

    default void onVideoComplete() {
    }

    default void onVideoError() {
    }

    default void onSkippedVideo() {
    }

    default void onRewardVerify(RewardItem rewardItem) {
    }

    default void onAdLeftApplication() {
    }

    default void onAdOpened() {
    }

    default void mjEK13ĈmjEK13ෑĈ(RewardItem rewardItem) {
    }

    default void A0V0jcĊA0V0jcܕĊ() {
    }

    default void ckyysĉckyysझĉ() {
    }

    default void CKusVċCKusVࠂċ() {
    }
}
