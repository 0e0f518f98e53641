/*
 * TimerTask that credits foreground time to the current task. While the static flag isNeedMonitor
 * is true and the current task has a package name, each run adds 3 to that task's counted time,
 * but only if its package is in the foreground. The last non-empty foreground package is kept in
 * topPackage, so a failed lookup reuses the previous one. When the counted time reaches the task's
 * duration, the task is marked as having enough time, onTaskFinished runs, and
 * TaskManager5.updateTask saves it.
 */
package com.drabevia.sdk.mddatasdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanmelor.TaskInfo2;
import com.lanmelor.BuildConfig;
import com.lanmelor.AppUtils3;
import com.lanmelor.DebugLog;
import com.lanmelor.AdListener2;
import com.lanmelor.TaskManager5;

import java.util.TimerTask;

/*跳转任务监控*/
public class JumpMonitorTask extends TimerTask {
    /**
     * Static, so this one flag turns monitoring on or off for every instance.
     */
    public static boolean isNeedMonitor = false;

    public static String targetPackage = "";

    public Context context;

    public JumpMonitorTask(Context context) {
        this.context = context;
    }


    @Override
    public void run() {
        DebugLog.info("MonitorJumpTask", "isNeedMonitor:" + isNeedMonitor);
        if (isNeedMonitor) {
            TaskInfo2 taskRecord = TaskManager5.getCurrentTask();
            if (taskRecord != null && !TextUtils.isEmpty(taskRecord.getPackageName())) {
                trackTargetPackage();
            }
        }
    }

    public final void trackTargetPackage() {
        // Each run adds a fixed 3 to the counted time.
        accumulateTaskTime(targetPackage, 3);
    }

    public String topPackage = "";

    /**
     * 累计任务时长
     */
    public final void accumulateTaskTime(String packetName, int eachAddTime) {
        AdListener2 callback = BuildConfig.getInstance(context).getCallback();
        String currentApp = AppUtils3.getForegroundPackage(context);
        TaskInfo2 currentTask = TaskManager5.getCurrentTask();
        // Assumes a current task exists; run checks this before calling here.
        DebugLog.error("mdsdk", "task package:" + currentTask.getPackageName()+"--top package is:"+currentApp+"--duration:"+currentTask.getDuration());
        // An empty lookup keeps the previous topPackage, so the task can still be credited when
        // the foreground package cannot be read.
        if (!TextUtils.isEmpty(currentApp)) {
            topPackage = currentApp;
        }
        if (!TextUtils.isEmpty(currentTask.getPackageName()) && currentTask.getPackageName().equals(topPackage)) {
            //匹配时延长任务时间
            currentTask.setTopPkgTime(currentTask.getTopPkgTime() + eachAddTime);
            DebugLog.error("mdsdk", "任务包名:" + currentTask.getPackageName() + "当前时长" + currentTask.getTopPkgTime() + "任务所需时长：" + currentTask.getDuration());
            // Example: duration 10 and counted time 9 become 12 after this run, and 10 <= 12 marks
            // the task; since the flag stays set, every later matching run calls onTaskFinished
            // again.
            if (currentTask.getDuration() <= currentTask.getTopPkgTime()) {
                currentTask.setTimeEnough(true);
            }
            DebugLog.error("mdsdk", "mIsTimeEnough:" + TaskManager5.getInstance().isTimeEnough());
            if (currentTask.isTimeEnough()) {
                //已完成任务
                onTaskFinished(currentTask);
            }
            TaskManager5.updateTask(currentTask);
        }

        // Reports duration minus counted time even when the package did not match; after an
        // overshoot this can be negative, for example 10 - 12 = -2.
        if (callback != null) {
            callback.onJumpProgress(currentTask.getName(), currentTask.getDuration() - currentTask.getTopPkgTime());
        }
    }

    public final void onTaskFinished(TaskInfo2 task) {
        // Only logs; no other work happens on completion.
        Log.e("dev","taskFinish完成任务");
    }

}
