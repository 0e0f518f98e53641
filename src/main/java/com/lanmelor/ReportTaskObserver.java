package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

/**
 * Handles a task report: success asks the view for the reward, a transport failure schedules the
 * presenter's delayed retry, while an error flag in the answer ends the report with no callback.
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
            if (runnable.presenter != null) {
                runnable.presenter.viewRef.onReportReward();
            } else {
                runnable.presenter3.view.onReportReward();
            }
        }
    }

    @Override
    public void onFail(String message) {
        // Skips the base failure handling; only the presenter's delayed retry runs.
        if (runnable.presenter != null) {
            runnable.presenter.scheduleReport(runnable.taskKey);
        } else {
            runnable.presenter3.startCountdown(runnable.taskKey);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        runnable.host().disposables.add(d);
    }

}
