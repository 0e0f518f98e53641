/*
 * Receives the result of claiming a task bonus: a successful claim shows nothing further, and a
 * failed one toasts the returned message.
 */
package com.hz.wzsdk.core.api;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;

public class TaskBonusReceiveHandler implements DataApi.BonusReceiveCallback {
    public final TaskBonusActionHandler handler;

    public TaskBonusReceiveHandler(TaskBonusActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(BonusResultBean bonusResultBean) {
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.toast(msg);
    }
}
