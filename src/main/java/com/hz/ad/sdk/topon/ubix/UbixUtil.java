package com.hz.ad.sdk.topon.ubix;

import android.content.Context;

import com.evvolin.ssp.open.UBiXInitManger;

/**
 * Initialises the UBiX SDK with the app id from the adapter's server extras before a load.
 */
public final class UbixUtil {

    private UbixUtil() {
    }

    public static void initSdk(Context context, String appId) {
        UBiXInitManger.getInstance(context).init(appId);
    }
}
