/*
 * Carries the outcome of the reward video started by WatchVideoClickListener back into its
 * TestInterstitialDialog. Only onRewardStatus acts: it calls claimReward with the listener's
 * rewardSign and adType, QuickManager's current uuid, and rewardBeh 1 for success or 0 otherwise.
 */
package com.hz.wzsdk.wzactivities.lucky.ui;

import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;

public class WatchVideoCallback implements QuickManager.QuickCallback {

    public final WatchVideoClickListener clickListener;

    public WatchVideoCallback(WatchVideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String operate) {
    }

    @Override
    public void onRewardStatus(boolean success) {
        clickListener.dialog.claimReward(clickListener.rewardSign, QuickManager.INSTANCE.uuid, clickListener.adType, success ? 1 : 0);
    }

    @Override
    public void onAdInfo(WzAdInfo adInfo) {

    }

    @Override
    public void onVideoPlayComplete() {

    }

    @Override
    public void onFail(String code, String message) {
    }
}
