package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

/**
 * Observer for one task report. A transport failure schedules the delayed retry, while an error
 * flag in the answer ends the report with no callback.
 */
class ReportTaskObserver extends CommonObserver<ResultBean> {

    private final ReportTaskRunnable runnable;

    ReportTaskObserver(ReportTaskRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        runnable.presenter.disposables.add(d);
    }

    @Override
    public void onSuccess(ResultBean t) {
        super.onSuccess(t);
        if (!t.getError()) {
            runnable.presenter.view.onReportReward();
        }
    }

    @Override
    public void onFail(String reason) {
        runnable.presenter.startCountdown(runnable.taskKey);
    }
}
