/*
 * Reacts to the reward button of the RewardInfoDialog by having the fragment show a rewarded video
 * for the callback's scene key and this bonus. The fragment's reward dialog is read at click time
 * and passed along too.
 */
package com.hz.wzsdk.ui.ui.fragments.video;

import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.ui.dialog.RewardInfoDialog;

class RewardDialogListener implements RewardInfoDialog.OnRewardListener {
    private final BonusCallback callback;
    private final BonusInfoBean bean;

    public RewardDialogListener(BonusCallback bonusCallback, BonusInfoBean bean) {
        this.callback = bonusCallback;
        this.bean = bean;
    }

    @Override
    public void onRewardClick() {
        callback.fragment.showRewardVideo(AdPlaceEnum.VideoReward.getKey(), callback.sceneKey, bean, callback.fragment.getRewardInfoDialog());
    }
}
