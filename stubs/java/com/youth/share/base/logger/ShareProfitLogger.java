// Stand-in for the Youth share-profit SDK (not served): its logger, on android.util.Log.
package com.youth.share.base.logger;

import android.util.Log;

public class ShareProfitLogger {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
