// Stand-in for a UBiX ad SDK internal (renamed com.evvolin.ssp): not served; only what ResourceDownloader calls.
package com.evvolin.ssp.ad.e.u.x;

import com.evvolin.ssp.open.AdError;

public final class a {
    private a() {
    }

    /** The error of a failed load of an ad's render resources. */
    public static AdError getRenderLoadError(int code, String message) {
        return new AdError(code, message);
    }
}
