// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls. It has no content service, so start reports a failure; a drama page (createDramaDetail) shows no video.
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXError;

public class DJXSdk {
    public static final int NO_SERVICE = -1;
    private static DJXSdkConfig config;
    /** The application context given to init (the SDK's stores use it). */
    public static Context context;

    public static void init(Context context, String settingFile, DJXSdkConfig sdkConfig) {
        DJXSdk.context = context.getApplicationContext();
        config = sdkConfig;
    }

    public static boolean isStartSuccess() {
        return false;
    }

    public static void start(StartListener listener) {
        String msg = config == null ? "DJXSdk.init was not called" : "no content service";
        listener.onStartComplete(false, msg, new DJXError(NO_SERVICE, msg));
    }

    /** A drama player page for the given drama with total episodes (DJXDramaDetailWidget). */
    public static IDJXWidget createDramaDetail(com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams params, int total) {
        return new DJXDramaDetailWidget(params, total);
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message, DJXError error);
    }
}
