// Stand-in for a UBiX ad SDK internal (renamed com.evvolin.ssp): not served; only what ResourceDownloader calls.
package com.evvolin.ssp.ad.e.u;

import android.content.Context;

public final class c {
    private c() {
    }

    /** The application's context (the running application), or null before it starts. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
