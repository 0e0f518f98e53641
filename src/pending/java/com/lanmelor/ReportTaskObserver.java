package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

/**
 * Handles a task report: success asks the view for the reward, failure schedules the delayed
 * retry.
 */
public class ReportTaskObserver extends CommonObserver<ResultBean> {

    private final ReportTaskRunnable runnable;

    public ReportTaskObserver(ReportTaskRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSuccess(ResultBean bean) {
        super.onSuccess(bean);
        if (!bean.getError()) {
            runnable.presenter.viewRef.onReportReward();
        }
    }

    @Override
    public void onFail(String message) {
        // Skips the base failure handling; only the presenter's delayed retry runs.
        runnable.presenter.scheduleReport(runnable.taskKey);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        runnable.presenter.disposables.add(d);
    }

}
