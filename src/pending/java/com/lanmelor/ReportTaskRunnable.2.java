package com.lanmelor;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one report for taskKey, always with num set to 0. The presenter gives the observer access
 * to the view and disposables.
 */
class ReportTaskRunnable implements Runnable {

    final SignTaskPresenter3 presenter;
    final String taskKey;

    ReportTaskRunnable(SignTaskPresenter3 presenter, String taskKey) {
        this.presenter = presenter;
        this.taskKey = taskKey;
    }

    @Override
    public void run() {
        Map<String, Object> map = new HashMap<>();
        map.put("num", 0);
        map.put("taskKey", taskKey);
        presenter.subscribe(
                presenter.getApi(ApiService2.class).reportTask(RequestParams.toRequestBody(map)),
                new ReportTaskObserver(this)
        );
    }
}
