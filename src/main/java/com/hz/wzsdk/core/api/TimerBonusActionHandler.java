/*
 * Handles the outcome of the reward action started from a timer bonus dialog. Success dismisses
 * the dialog, notifies the caller's BonusCallback, reports a VIDEO task for video rewards and
 * claims the reward, after which TimerBonusReceiveHandler shows the received amount. A failure
 * forwards the message, and a closed video only dismisses the dialog; each dismissal also reaches
 * TimerDismissListener.
 */
package com.hz.wzsdk.core.api;

import com.lanmelor.TimedRedPacketManager;

public class TimerBonusActionHandler implements DialogApi.BonusActionCallback {
    public final TimerBonusClickListener clickListener;

    public TimerBonusActionHandler(TimerBonusClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String rewardSign, boolean isVedio) {
        clickListener.dialog.dismiss();
        DialogApi.BonusCallback inner = clickListener.outer.callback;
        if (inner != null) {
            inner.onSuccess();
        }
        if (isVedio) {
            TimedRedPacketManager.getInstance().reportTask("VIDEO");
        }
        DataApi.getInstance()
                .bonusReceive(rewardSign, true, new TimerBonusReceiveHandler(this));
    }

    @Override
    public void onFail(String msg) {
        DialogApi.BonusCallback inner = clickListener.outer.callback;
        if (inner != null) {
            inner.onFail(msg);
        }
    }

    @Override
    public void videoClose() {
        clickListener.dialog.dismiss();
    }
}
