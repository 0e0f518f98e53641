package com.lanmelor;

import android.content.Context;
import android.content.Intent;

/**
 * Hands the reader's intents on: the read-progress intent goes to its receiver as a broadcast.
 */
public class DataHelper {
    public void openActivity(Context context, Intent intent) {
        if (context != null && intent != null) {
            context.sendBroadcast(intent);
        }
    }
}
