package com.hz.ad.sdk.topon.mg;

import android.content.Context;

import com.lanmelor.main.LanmeLorInit;

/**
 * Initialises the MG SDK with the adapter's app id and key, then runs the adapter's request.
 */
public final class MgInitManager {

    private MgInitManager() {
    }

    public static void init(Context context, String appId, String appKey, Runnable onInitialized) {
        LanmeLorInit.getInstance().init(context.getApplicationContext(), appId, appKey);
        onInitialized.run();
    }
}
