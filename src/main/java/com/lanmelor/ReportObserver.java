/*
 * Receives the outcome of a ReportTask request. Success and subscription go to the base observer,
 * while a failure makes the task's manager start its countdown, which re-sends the same taskKey.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

public class ReportObserver extends CommonObserver<ResultBean> {
    public final ReportTask task;
    public ReportObserver(ReportTask reportTask) {
        this.task = reportTask;
    }

    @Override
    public void onSuccess(ResultBean response) {
        super.onSuccess(response);
    }

    @Override
    public void onFail(String message) {
        // 上报失败时延迟2s重新上报
        task.owner.startCountdown(task.taskKey);
    }

    @Override
    public void onSubscribe(Disposable s) {
        super.onSubscribe(s);
    }
}
