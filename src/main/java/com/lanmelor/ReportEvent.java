package com.lanmelor;

import android.content.Context;

import java.util.Map;

/** Reports an app task event (e.g. its start) of the task wall; run on TaskExecutor. */
public class ReportEvent implements Runnable {
    private final Context context;
    private final String apkId;
    private final String action;
    private final String from;
    private final String packageName;
    private final int hasTodayTask;

    public ReportEvent(Context context, String apkId, String action, String from, String packageName, int hasTodayTask) {
        this.context = context;
        this.apkId = apkId;
        this.action = action;
        this.from = from;
        this.packageName = packageName;
        this.hasTodayTask = hasTodayTask;
    }

    @Override
    public void run() {
        Map<String, String> params = ApiRequests.getCommonParams(context);
        params.put("adid", apkId);
        params.put("action", action);
        params.put("from", from);
        params.put("package", packageName);
        params.put("today_task", hasTodayTask + "");
        HttpUtil2.httpPost(ApiRequests.getAddRecordUrl(), params, "addrecord", null);
    }
}
