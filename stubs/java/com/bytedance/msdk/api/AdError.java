// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api;

import android.os.Handler;
import android.os.Looper;

/** A load or show error; the stand-in reports "no fill" on the main thread after the load call returns. */
public class AdError {
    public static final int ERROR_CODE_NO_AD = 20005;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage = "";

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static void postNoFill(java.util.function.Consumer<AdError> report) {
        MAIN.post(() -> report.accept(new AdError(ERROR_CODE_NO_AD, "no fill")));
    }
}
