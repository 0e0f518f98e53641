package com.lanmelor;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务上报请求
 */
public class ReportTaskRunnable implements Runnable {

    /**
     * Package-private so ReportTaskObserver can read the presenter and the key when scheduling a
     * retry.
     */
    final String taskKey;
    final SignTaskPresenter presenter;

    public ReportTaskRunnable(SignTaskPresenter presenter, String taskKey) {
        this.presenter = presenter;
        this.taskKey = taskKey;
    }

    @Override
    public void run() {
        Map<String, Object> map = new HashMap<String, Object>();
        // num is always sent as 0.
        map.put("num", 0);
        map.put("taskKey", taskKey);
        presenter.subscribe(
                ((ApiService3) presenter.getService(ApiService3.class)).reportTask(RequestBodies.create(map)),
                new ReportTaskObserver(this)
        );
    }

}
