/*
 * Carries the result of the video started by RewardClickListener back to its dialog. Only
 * onRewardStatus acts, and it calls requestReward.
 */
package com.hz.wzsdk.wzactivities.lucky.ui;

import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;

public class VideoAdCallback implements QuickManager.QuickCallback {

    public final RewardClickListener rewardClickListener;

    public VideoAdCallback(RewardClickListener rewardClickListener) {
        this.rewardClickListener = rewardClickListener;
    }

    /**
     * This and the other empty callbacks send no request.
     */
    @Override
    public void onAdInfo(WzAdInfo adInfo) {

    }

    @Override
    public void onRewardStatus(boolean rewardSuccess) {
        // The request goes out on success and on failure alike. It carries QuickManager's current
        // uuid and the listener's rewardSign and adType, with rewardBeh as 1 or 0.
        rewardClickListener.dialog.requestReward(rewardClickListener.rewardSign, QuickManager.INSTANCE.uuid, rewardClickListener.adType, rewardSuccess ? 1 : 0);
    }

    @Override
    public void onVideoPlayComplete() {

    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onFail(String errorCode, String errorMsg) {

    }
}
