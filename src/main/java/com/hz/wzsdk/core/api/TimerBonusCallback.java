/*
 * Builds the timer bonus dialog from fetched bonus info and queues it. The dialog is always the
 * timer style, bound with the bonus info, the caller's type and the ad place. It is wired to
 * listeners for close, click and dismissal, and dismissal leads on to DialogApi.showChap.
 */
package com.hz.wzsdk.core.api;

import android.app.Activity;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusBaseDialog;

public class TimerBonusCallback implements DataApi.BonusInfoCallback {
    public final DialogApi dialogApi;
    public final int type;
    public final Activity activity;
    public final String adParams;
    public final DialogApi.BonusCallback callback;
    public final boolean showTips;

    public TimerBonusCallback(
            DialogApi dialogApi,
            int type,
            Activity activity,
            String adParams,
            DialogApi.BonusCallback callback,
            boolean showTips) {
        this.dialogApi = dialogApi;
        this.type = type;
        this.activity = activity;
        this.adParams = adParams;
        this.callback = callback;
        this.showTips = showTips;
    }

    @Override
    public void onSuccess(BonusInfoBean bonusInfoBean) {
        // Types 1 and 2 record the timer-gift stat each time the info arrives; other types, such
        // as 5, do not.
        if (type == 2 || type == 1) {
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.TIME_GIFT_NUM.key, "");
        }
        int style = BonusBaseDialog.BonusStyle.TIMER.indexOf();
        BonusBaseDialog baseDialog = dialogApi.createBonusDialog(activity, style);
        baseDialog.bindBonusInfo(bonusInfoBean, type, adParams);
        baseDialog.setOnCloseClickListener(new TimerBonusCloseListener(this, baseDialog));
        baseDialog.setOnClickListener(new TimerBonusClickListener(this, bonusInfoBean, baseDialog));
        DialogQueueManager.INSTANCE.addTask(activity, baseDialog);
        // Every way the dialog is dismissed, whether by closing, after a reward or after a video,
        // passes through TimerDismissListener.
        baseDialog.setOnDismissListener(new TimerDismissListener(this));
    }

    /**
     * With tips on, tip type 1001 shows the forbid-reward ad tip and returns without calling
     * onFail, while other types toast and then call onFail. With tips off nothing is shown and
     * onFail is called.
     */
    @Override
    public void onFail(String sceneCode, String tipType, String errorMessage) {
        if (showTips) {
            if ("1001".equals(tipType)) {
                DialogManager.getInstance().showAdTip(activity, 1, 1, null,
                        BlackManager.BanTypeModule.FORBID_REWARD.getCode(), errorMessage);
                return;
            } else {
                ToastUtils.toast(errorMessage);
            }
        }
        if (callback != null) {
            callback.onFail(errorMessage);
        }
    }
}
