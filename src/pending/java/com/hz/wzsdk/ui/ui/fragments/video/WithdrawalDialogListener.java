/*
 * Handles the two outcomes of the withdrawal dialog built in BonusCallback.onSuccess: closing it
 * starts a cooldown and uses up one remaining view, while confirming asks the fragment to play a
 * reward video carrying the bonus's reward sign.
 */
package com.hz.wzsdk.ui.ui.fragments.video;

import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.ui.dialog.WzEveryWithDrawalDialog;

/**
 * 提现弹窗监听
 */
class WithdrawalDialogListener implements WzEveryWithDrawalDialog.EveryWithDrawalListener {
    private final BonusCallback callback;
    private final BonusInfoBean bean;

    public WithdrawalDialogListener(BonusCallback bonusCallback, BonusInfoBean bean) {
        this.callback = bonusCallback;
        this.bean = bean;
    }

    @Override
    public void onDialogDismiss() {
        callback.fragment.setCoolingTime(System.currentTimeMillis());
        // Decrements the remaining count, e.g. 3 becomes 2, which the UI refresh then shows.
        callback.fragment.setNowEveryNum(callback.fragment.getNowEveryNum() - 1);
        callback.fragment.refreshEveryWithdrawalUi();
    }

    @Override
    public void onDialogConfirm() {
        callback.fragment.watchVideo(callback.fragment.getTvEveryWithDrawal(), AdPlaceEnum.VideoReward.getKey(), bean.getRewardSign());
    }
}
