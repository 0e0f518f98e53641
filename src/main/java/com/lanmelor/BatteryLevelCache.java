/*
 * Returns the battery charge percentage, reusing the last reading for up to a minute.
 * getBatteryLevel decides whether a new query is due, and queryBatteryLevel reads the value and
 * stamps lastQueryTime. The constructor ignores its context; the read uses FeatureSwitch's
 * application context instead.
 */
package com.lanmelor;

import android.content.Context;
import android.os.BatteryManager;

public class BatteryLevelCache {

    /**
     * Starting at -1 makes the first call's elapsed time far exceed 60000, so the first call
     * always queries.
     */
    public volatile long lastQueryTime = -1;
    public volatile int cachedLevel;

    public BatteryLevelCache(Context context) {
    }

    public int getBatteryLevel() {
        long currentTimeMillis = System.currentTimeMillis();
        // Re-query the battery at most once a minute.
        if (currentTimeMillis - lastQueryTime < 60000) {
            return cachedLevel;
        }
        cachedLevel = queryBatteryLevel(currentTimeMillis);
        return cachedLevel;
    }

    public final int queryBatteryLevel(long currentTimeMillis) {
        BatteryManager batteryManager;
        Context appContext;

        appContext = FeatureSwitch.getAppContext();
        if (appContext == null) {
            int result = 0;
            return result;
        }
        try {
            batteryManager = (BatteryManager) appContext.getSystemService(Context.BATTERY_SERVICE);
            // The stamp is set before the read. If the read throws, the 0 returned is cached for a
            // full minute. If there is no context or the service lookup fails, the stamp is
            // untouched and the next call retries.
            this.lastQueryTime = currentTimeMillis;
            // 4 = BATTERY_PROPERTY_CAPACITY (remaining charge in percent)
            return batteryManager.getIntProperty(4);
        } catch (Throwable e) {
        }

        return 0;
    }
}
