// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/** Reports the stand-in's one answer, "no fill", on the main thread after the load call returns. */
public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static AdError error() {
        return AdError.noFill();
    }

    public static void post(Runnable report) {
        MAIN.post(report);
    }
}
