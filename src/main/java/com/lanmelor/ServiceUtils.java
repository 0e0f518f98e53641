/*
 * Reports whether a service whose class name matches is among the running services that
 * ActivityManager lists.
 */
package com.lanmelor;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {
    public static boolean isServiceRunning(Context mContext, String serviceName, int maxNum) {
        boolean isWorking = false;
        ActivityManager myManger = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // maxNum caps how many entries the system returns, so a match beyond that count is not
        // seen.
        List<ActivityManager.RunningServiceInfo> runningService = myManger.getRunningServices(maxNum);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            // The match is an exact, case-sensitive comparison against the fully qualified class
            // name.
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                isWorking = true;
                break;
            }
        }
        return isWorking;
    }
}
