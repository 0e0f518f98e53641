/*
 * Turns bonus info fetched for showTaskBonus into a reward dialog and queues it. The dialog is
 * built in the style the caller chose and filled with either a zero-reward text or the formatted
 * amount. Its close and click listeners hold this object so later steps can reach the activity,
 * DialogApi and caller callback.
 */
package com.hz.wzsdk.core.api;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusBaseDialog;

public class TaskBonusCallback implements DataApi.BonusInfoCallback {
    public final DialogApi dialogApi;
    public final Activity activity;
    public final int style;
    public final DialogApi.BonusCallback callback;

    public TaskBonusCallback(
            DialogApi dialogApi,
            Activity activity,
            int style,
            DialogApi.BonusCallback callback) {
        this.dialogApi = dialogApi;
        this.activity = activity;
        this.style = style;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BonusInfoBean bonusInfoBean) {
        // When rewardError reports a limit, the method stops with no dialog and no call to the
        // callback.
        if (DataApi.getInstance().rewardError(bonusInfoBean.getLimitFlag(), true)) {
            return;
        }
        BonusBaseDialog dialog = dialogApi.createBonusDialog(activity, style);
        // A missing reward title falls back to the app name.
        String title = TextUtils.isEmpty(bonusInfoBean.getRewardTitle())
                ? AppUtils.getAppName() : bonusInfoBean.getRewardTitle();
        // Zero reward means currency 1 with gold 0, or currency 2 with amount 0; && binds tighter
        // than ||, so each pair is checked on its own. That case shows the regret texts with
        // precondition type 0 and a confirm button.
        if ((bonusInfoBean.getCurrencyType() == 1
                && bonusInfoBean.getRewardGold() == 0) ||
                bonusInfoBean.getCurrencyType() == 2 &&
                        bonusInfoBean.getRewardAmount() == 0.0F) {
            dialog.bindContent(title, ResUtils.getString(R.string.hzwz_text_very_regret),
                    ResUtils.getString(R.string.hzwz_text_pass_by), 0, true);
            dialog.setButtonText(ResUtils.getString(R.string.hzwz_text_determine));
        } else {
            String showText = "";
            String rewardText;
            int CurrencyType = bonusInfoBean.getCurrencyType();
            /**
             * 2   现金（元）展示：  showRewardAmount字段+元
             * 其他 金币      展示：  showRewardGold 字段+金币
             */
            if (CurrencyType == 2) {
                showText = bonusInfoBean.getShowRewardAmount() + ResUtils.getString(R.string.hzwz_text_yuan);
            } else {
                showText = bonusInfoBean.getShowRewardGold() + ResUtils.getString(R.string.hzwz_text_gold);
            }
            rewardText = showText;
            // The precondition type goes to the dialog; the click listener later reads the action
            // type from the clicked view's tag, not from this bean.
            dialog.bindContent(title, rewardText,
                    bonusInfoBean.getRewardDesc(), bonusInfoBean.getPreCondType(), true);
        }

        dialog.setOnCloseClickListener(new TaskBonusCloseListener(this, dialog));
        dialog.setOnClickListener(new TaskBonusClickListener(this, bonusInfoBean, dialog));

        DialogQueueManager.INSTANCE.addTask(activity, dialog, true);
    }

    /**
     * Nothing at all happens without a callback. With one, onFail comes first, then tip type 1001
     * opens the forbid-reward ad tip and any other type shows a toast.
     */
    @Override
    public void onFail(String sceneCode, String tipType, String errorMessage) {
        if (callback != null) {
            callback.onFail(errorMessage);
            if ("1001".equals(tipType)) {
                DialogManager.getInstance().showAdTip(activity, 1, 1, null,
                        BlackManager.BanTypeModule.FORBID_REWARD.getCode(), errorMessage);
            } else {
                ToastUtils.toast(errorMessage);
            }
        }
    }
}
