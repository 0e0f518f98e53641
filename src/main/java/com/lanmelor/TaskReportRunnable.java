/*
 * Sends one progress report for taskKey with a body of num 0 and taskKey. The reply goes to a
 * TaskReportObserver, which reads this object's manager and key to schedule retries.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class TaskReportRunnable implements Runnable {
    
    public final TaskManager4 manager;
    public final String taskKey;

    public TaskReportRunnable(TaskManager4 manager, String taskKey) {
        this.manager = manager;
        this.taskKey = taskKey;
    }

    @Override
    public void run() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("num", 0);
        hashMap.put("taskKey", taskKey);
        HttpClient client = HttpClient.INSTANCE;
        client.execute(client.getService(ApiService3.class).reportTaskProgress(RequestBodies.create(hashMap)),
                new TaskReportObserver(this));
    }

}
