/*
 * Receives the single-activity reward dialog's events. Dismissal passes the stored bean and then
 * the dismissal to the caller's callback; a reward result starts another request with the
 * observer's activity, queue flag and callback.
 */
package com.hz.wzsdk.core.bll.dialog;

import com.hz.wzsdk.core.entity.reawrd.SingleActivityRewardBean;
import com.hz.wzsdk.core.ui.dialog.SingleActivityRewardDialog;

public class SingleActivityRewardAdapter implements SingleActivityRewardDialog.SingleActivityRewardListener{
    final SingleActivityRewardObserver observer;
    final SingleActivityRewardBean bean;

    public SingleActivityRewardAdapter(SingleActivityRewardObserver observer, SingleActivityRewardBean bean) {
        this.observer = observer;
        this.bean = bean;
    }

    @Override
    public void onDialogDismiss() {
        observer.callback.onSingleActivityReward(bean);
        observer.callback.onDialogDismiss();
    }

    @Override
    public void onRewardResult(String ecpm, String uuid, String placeId, boolean rewardBeh, String segmentName) {
        // The boolean rewardBeh is sent as 1 or 0.
        observer.dialogManager.requestSingleActivityReward(observer.activity, observer.needAddQueue, placeId, ecpm, uuid, rewardBeh ? 1 : 0, segmentName, observer.callback);
    }
}
