// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): not served; only the members this app calls. It starts, but serves no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Starts the initialised SDK and answers on the main thread; without init it fails. */
    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null) {
                callback.fail(4000, "TTAdSdk.init was not called");
                return;
            }
            ready = true;
            callback.success();
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
