// Stand-in for the UBiX ad SDK (renamed com.evvolin.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.evvolin.ssp.open;

import android.os.Handler;
import android.os.Looper;

/** Answers a request on the main thread the way the SDK does when it has no ad. */
public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static void post(Runnable answer) {
        MAIN.post(answer);
    }

    public static AdError error() {
        return new AdError(AdError.NO_FILL, "no fill");
    }
}
