package com.lanmelor;

import android.content.Context;

import java.util.Map;

/** Reports a partner task's state (e.g. its app was downloaded) to the partner's CPA monitor. */
public class TaskStatusReporter implements Runnable {
    private final Context context;
    private final String taskId;
    private final String status;
    private final String code;
    private final String packageName;

    public TaskStatusReporter(Context context, String taskId, String status, String code, String packageName) {
        this.context = context;
        this.taskId = taskId;
        this.status = status;
        this.code = code;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        Map<String, String> params = ApiRequests.getCommonParams(context);
        params.put("adid", taskId);
        params.put("status", status);
        params.put("code", code);
        params.put("packageName", packageName);
        HttpUtil2.httpPost(ApiRequests.getCpaMonitorUrl(), params, "taskStatus", null);
    }
}
