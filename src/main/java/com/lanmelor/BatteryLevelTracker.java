/*
 * Keeps the latest battery charge percentage by registering a receiver for battery-change
 * broadcasts on construction; the receiver writes the shared level field and getLevel reads it.
 */
package com.lanmelor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryLevelTracker {
    public int level;

    public BatteryLevelTracker(Context context) {
        try {
            // Any failure to register is swallowed, leaving level at its default 0.
            registerReceiver(context);
        } catch (Throwable e) {
        }
    }

    public final void registerReceiver(Context context) {
        context.registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * 获取电量.
     * @return 电量(百分比0～100)
     */
    public int getLevel() {
        return this.level;
    }

    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    int rawlevel = intent.getIntExtra("level", 0);
                    int scale = intent.getIntExtra("scale", 100);
                    // Scales the raw reading to a percentage, e.g. level 45 on scale 50 gives
                    // 45*100/50 = 90.
                    level = (int) (rawlevel * 100.0f / scale);
                }
            } catch (Throwable e) {
            }
        }
    }
}
