package com.lanmelor;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务上报请求
 * <p>
 * Sends one report for taskKey, always with num set to 0, for the daily-task presenter
 * (SignTaskPresenter) or the more-sign presenter (SignTaskPresenter3); exactly one of the two is
 * set. The presenter gives the observer access to the view and disposables.
 */
public class ReportTaskRunnable implements Runnable {

    /**
     * Package-private so ReportTaskObserver can read the presenter and the key when scheduling a
     * retry.
     */
    final String taskKey;
    final SignTaskPresenter presenter;
    final SignTaskPresenter3 presenter3;

    public ReportTaskRunnable(SignTaskPresenter presenter, String taskKey) {
        this.presenter = presenter;
        this.presenter3 = null;
        this.taskKey = taskKey;
    }

    ReportTaskRunnable(SignTaskPresenter3 presenter, String taskKey) {
        this.presenter = null;
        this.presenter3 = presenter;
        this.taskKey = taskKey;
    }

    BasePresenter<?> host() {
        return presenter != null ? presenter : presenter3;
    }

    @Override
    public void run() {
        Map<String, Object> map = new HashMap<String, Object>();
        // num is always sent as 0.
        map.put("num", 0);
        map.put("taskKey", taskKey);
        host().subscribe(
                host().getService(ApiService3.class).reportTask(RequestBodies.create(map)),
                new ReportTaskObserver(this)
        );
    }

}
