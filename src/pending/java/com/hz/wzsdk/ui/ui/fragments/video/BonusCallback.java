/*
 * Handles the outcome of a bonus request made for a VideoFragment. On failure it reacts to
 * particular message texts by refreshing ban info, hiding the fragment's floating-video views and
 * timer, or recording today's withdrawal state. On success it builds either a withdrawal dialog or
 * a reward dialog and queues it. The fragment, tip flag and scene key given at construction are
 * read back by the listener classes through this object's fields.
 */
package com.hz.wzsdk.ui.ui.fragments.video;

import android.util.Log;
import android.view.View;

import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.ui.dialog.RewardInfoDialog;
import com.hz.wzsdk.core.ui.dialog.WzEveryWithDrawalDialog;
import com.lanmelor.SceneConfig;

public class BonusCallback implements DataApi.BonusInfoCallback {
    final VideoFragment fragment;
    /**
     * Gates the ad-tip dialog for code "1001" in onFail and is passed to rewardError in onSuccess.
     */
    final boolean showForbidTip;
    /**
     * Chooses the dialog type in onSuccess and is forwarded by RewardDialogListener when it starts
     * the reward video.
     */
    final String sceneKey;

    public BonusCallback(VideoFragment fragment, boolean showForbidTip, String sceneKey) {
        this.fragment = fragment;
        this.showForbidTip = showForbidTip;
        this.sceneKey = sceneKey;
    }

    @Override
    public void onFail(String sceneParam, String code, String msg) {
        Log.e(fragment.TAG, "getBounds: sceneParam：" + sceneParam + "    msg:" + msg);
        // The scene checks below run only for this exact message; the last one calls equals on
        // sceneParam, so a null sceneParam reaching it throws.
        if ("领取成功".equals(msg)) {
            if (SceneConfig.videoBanned.equals(sceneParam)) {
                SceneConfig.refreshBlackInfo(false);
            } else if (SceneConfig.fullVideoBanned.equals(sceneParam)) {
                SceneConfig.getAdNetworkBlackInfo(false);
                fragment.getRlVideoFd().setVisibility(View.GONE);
                fragment.getRlVideoFdCount().setVisibility(View.GONE);
                fragment.getLlVideoTimeoutTips().setVisibility(View.GONE);
                fragment.getLovVideoFd().cancelAnimation();
                fragment.getLovVideoFd().setVisibility(View.GONE);
                // Cancelled and then nulled, so this step is skipped if no countdown is running.
                if (fragment.getCountTimer() != null) {
                    fragment.getCountTimer().cancel();
                    fragment.setCountTimer(null);
                }
                ToastUtils.toast(msg);
            } else if (sceneParam.equals(ContentConfig.mBaseFinalBean.getRewardpoints().getACTIONNUMGIFT())) {
                // Saves the fragment's current count under its watch key through TodaySpUtils,
                // then redraws the withdrawal UI from it.
                TodaySpUtils.putInt(fragment.getEveryWithdrawalWatchKey(), fragment.getNowEveryNum());
                fragment.refreshEveryWithdrawalUi();
            }
        } else if (ResUtils.getString(R.string.hzwz_text_reward_get_limit).equals(msg)) {
            // The reward-limit message marks the withdrawal as ended under today's end key.
            TodaySpUtils.putBoolean(fragment.getEveryWithdrawalEndKey(), true);
            fragment.refreshEveryWithdrawalUi();
        }

        // Independent of the message checks above, so this tip can appear alongside them.
        if (showForbidTip && "1001".equals(code)) {
            DialogManager.getInstance().showAdTip(fragment._mActivity, 1, 1, null, BlackManager.BanTypeModule.FORBID_REWARD.getCode(), msg);
        }
    }

    @Override
    public void onSuccess(BonusInfoBean bonus) {
        // When rewardError returns true for the limit flag, no dialog is built.
        if (DataApi.getInstance().rewardError(bonus.getLimitFlag(), showForbidTip)) {
            return;
        }

        // Each dialog is stored on the fragment before queueing, so the listeners can fetch it
        // back later.
        if (sceneKey.equals(ContentConfig.mBaseFinalBean.getRewardpoints().getACTIONNUMGIFT())) {
            fragment.setWithDrawalDialogWatch(new WzEveryWithDrawalDialog(fragment.getActivity(), 0, bonus, new WithdrawalDialogListener(this, bonus)));
            DialogQueueManager.INSTANCE.addTask(fragment.getActivity(), fragment.getWithDrawalDialogWatch(), false);
        } else {
            // Currency type 1 shows the gold count as text, e.g. 50 gives "50"; any other type
            // uses the preformatted amount string.
            String rewardDes = bonus.getCurrencyType() == 1 ? bonus.getRewardGold() + "" : bonus.getShowRewardAmount();
            fragment.setRewardInfoDialog(new RewardInfoDialog(fragment._mActivity, rewardDes, bonus.getCurrencyType(), new RewardDialogListener(this, bonus)));
            DialogQueueManager.INSTANCE.addTask(fragment.getActivity(), fragment.getRewardInfoDialog(), false);
            fragment.getRewardInfoDialog().setOnDismissListener(new DismissListener(this));
            // The full-video-banned scene also refetches ban info after the dialog is queued.
            if (sceneKey.equals(SceneConfig.fullVideoBanned)) {
                SceneConfig.fetchBlackInfo(false);
            }
        }
    }
}
