// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): not served; only the members this app calls. It starts, but serves no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Starts the initialised SDK; without init it fails. */
    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "TTAdSdk.init was not called");
            return;
        }
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
