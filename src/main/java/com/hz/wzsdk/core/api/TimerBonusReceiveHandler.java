/*
 * Shows the amount received after a timer bonus is claimed. Currency type 2 uses the display
 * amount text and any other type uses the display gold text. The GetRewardDialog opens directly on
 * the activity that first requested the bonus, not through the dialog queue, and a failed claim
 * only shows a toast of the message.
 */
package com.hz.wzsdk.core.api;

import android.app.Activity;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;

public class TimerBonusReceiveHandler implements DataApi.BonusReceiveCallback {
    public final TimerBonusActionHandler handler;

    public TimerBonusReceiveHandler(TimerBonusActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(BonusResultBean bonusResultBean) {
        String text;
        if (bonusResultBean.getCurrencyType() == 2) {
            bonusResultBean.getShowRewardAmount();
            text = bonusResultBean.getShowRewardAmount();
        } else {
            bonusResultBean.getShowRewardGold();
            text = bonusResultBean.getShowRewardGold();
        }
        Activity activity = handler.clickListener.outer.activity;
        new GetRewardDialog(activity, text, bonusResultBean.getCurrencyType()).show();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.toast(msg);
    }
}
