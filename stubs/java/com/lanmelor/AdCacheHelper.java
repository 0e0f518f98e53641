// Stand-in for the SAAlliance ad SDK's ad cache (ad service, not rebuilt): shown and clicked ads are not cached.
package com.lanmelor;

import android.content.Context;

public class AdCacheHelper {
    public static void cacheClick(Context context, String posId, String requestId) {
    }

    public static void cacheAd(Context context, String posId, String requestId) {
    }
}
