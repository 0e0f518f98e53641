// Stand-in for the Kuaishou content/ad SDK (com.kwad): not served; only the members the app's code calls. It loads no content.
package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
