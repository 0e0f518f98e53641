package com.lanmelor;

import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;

/**
 * The drama player's ad callback: one method per outcome it handles. It is handed to QuickManager
 * as an AdCallback3, whose error and completion events arrive here under these names.
 */
public interface AdCallback extends AdCallback3 {
    @Override
    void onAdShown(WzAdInfo adInfo);

    @Override
    void onAdClicked();

    @Override
    void onAdClosed(long playTime);

    @Override
    void onAdLoaded();

    @Override
    void onAdLoadFailed(WZAdError error);

    @Override
    void onAdShowFailed(WZAdError error);

    @Override
    void onReward(long playTime);

    void onAdPlayComplete();

    void onAdPlayError();

    @Override
    default void onAdError(WZAdError error) {
        onAdLoadFailed(error);
    }

    @Override
    default void onAdLoadError(WZAdError error) {
        onAdLoadFailed(error);
    }

    @Override
    default void onVideoComplete() {
        onAdPlayComplete();
    }

    @Override
    default void onPlayFailed(WZAdError error) {
        onAdPlayError();
    }

    /* The patch ad (AdManager2.showAd) reports its close and its ad under these names. */
    @Override
    default void onAdClose(long playTime) {
        onAdClosed(playTime);
    }

    @Override
    default void onAdInfo(WzAdInfo adInfo) {
        onAdShown(adInfo);
    }
}
