// Stand-in for the Pangle content (DP short-video) SDK, which no registry serves: init keeps the config, start answers that the content service is not available here.
package com.bytedance.sdk.dp;

import android.content.Context;

public final class DPSdk {
    private static boolean started;

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    private DPSdk() {
    }

    public static void init(Context context, String settingFile, DPSdkConfig config) {
    }

    public static void start(StartListener listener) {
        started = false;
        if (listener != null) {
            listener.onStartComplete(false, "content service not available");
        }
    }

    /** Makes content widgets; without the content service a draw widget is an empty page. */
    public static final class Factory {
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            final androidx.fragment.app.Fragment fragment = new androidx.fragment.app.Fragment();
            return () -> fragment;
        }
    }

    public static Factory factory() {
        return new Factory();
    }

    public static boolean isStartSuccess() {
        return started;
    }
}
