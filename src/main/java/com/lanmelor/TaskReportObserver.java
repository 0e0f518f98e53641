/*
 * Handles the reply to one progress report made by TaskReportRunnable and stores its subscription
 * in the manager's disposables. A network failure shows a toast and asks TaskManager4 to report
 * the same key again after its 2-second countdown. A business error only shows the server message.
 */
package com.lanmelor;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

public class TaskReportObserver extends CommonObserver<ResultBean> {
    
    private final TaskReportRunnable runnable;

    public TaskReportObserver(TaskReportRunnable runnable) {
        this.runnable = runnable;
    }
    
    @Override
    public void onFail(String desc) {
        ToastUtils.toast("无法连接网络，请检查网络");
        TaskManager4.scheduleRetry(runnable.manager, runnable.taskKey);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        runnable.manager.disposables.add(disposable);
    }

    @Override
    public void onSuccess(ResultBean res) {
        super.onSuccess(res);
        if (res.getError()) {
            ToastUtils.toast(res.getMsg());
        }
    }
    
}
