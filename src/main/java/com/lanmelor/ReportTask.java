/*
 * Runnable that the manager queues on an IO executor; it posts a report carrying taskKey and num
 * 0, and its ReportObserver keeps this task so a failure can retry through the owner.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class ReportTask implements Runnable {
    public final TimedRedPacketManager owner;
    public final String taskKey;
    public ReportTask(TimedRedPacketManager owner,  String taskKey) {
        this.owner = owner;
        this.taskKey = taskKey;
    }

    @Override
    public void run() {
        Map<String, Object> map = new HashMap<>();
        map.put("num", 0);
        map.put("taskKey", taskKey);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).postReport(RequestParams.fromMap(map)), new ReportObserver(this));
    }
}
