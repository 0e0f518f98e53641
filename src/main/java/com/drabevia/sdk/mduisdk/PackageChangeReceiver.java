package com.drabevia.sdk.mduisdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanmelor.AdManager;

/**
 * Package added/replaced/removed while the partner task SDK runs: an app a task asked for may now
 * be installed or gone, so the downloads of the SDK are resumed (AdManager.refreshData).
 */
public class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AdManager.getInstance(context).refreshData();
    }
}
