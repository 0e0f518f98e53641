/*
 * Handles the single-activity reward response. An error response or a failed request toasts the
 * message and reports null to the callback. A success refreshes user info and shows
 * SingleActivityRewardDialog, queued or directly according to needAddQueue, with a
 * SingleActivityRewardAdapter attached. The callback receives the bean only when that dialog is
 * dismissed.
 */
package com.hz.wzsdk.core.bll.dialog;

import android.app.Activity;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.SingleActivityRewardBean;
import com.hz.wzsdk.core.ui.dialog.SingleActivityRewardDialog;
import com.lanmelor.UserManager;

import io.reactivex.disposables.Disposable;

public class SingleActivityRewardObserver extends CommonObserver<ResultBean>{
    final DialogManager.SingleActivityRewardCallback callback;
    final Activity activity;
    final String placeId;
    final boolean needAddQueue;
    final DialogManager dialogManager;

    public SingleActivityRewardObserver(DialogManager dialogManager, DialogManager.SingleActivityRewardCallback callback, Activity activity, String placeId, boolean needAddQueue) {
        this.dialogManager=dialogManager;
        this.callback = callback;
        this.activity = activity;
        this.placeId = placeId;
        this.needAddQueue = needAddQueue;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public void onSuccess(ResultBean t) {
        super.onSuccess(t);
        if(t.getError()){
            ToastUtils.toast(t.getMsg());

            callback.onSingleActivityReward(null);
        }else{
            SingleActivityRewardBean bean = t.getJavaBean(SingleActivityRewardBean.class);

            UserManager.getInstance().refreshUserInfo();

            // The last argument is true only when bean.getEnable() returns 0.
            SingleActivityRewardDialog dialog=new SingleActivityRewardDialog(activity,placeId,bean.getGold(),(bean.getEnable() == 0));
            dialog.setCallback(new SingleActivityRewardAdapter(this,bean));
            if(needAddQueue){
                // Queued with the flag set to true, as the other reward dialogs are.
                DialogQueueManager.INSTANCE.addTask(activity, dialog, true);
            } else {
                dialog.show();
            }
        }
    }

    @Override
    public void onFail(String t) {
        super.onFail(t);
        ToastUtils.toast(t);

        callback.onSingleActivityReward(null);
    }
}
