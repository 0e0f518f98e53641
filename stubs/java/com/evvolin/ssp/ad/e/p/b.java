// Stand-in for a UBiX ad SDK internal (renamed com.evvolin.ssp): not served; only what ResourceDownloader calls.
package com.evvolin.ssp.ad.e.p;

import com.evvolin.ssp.open.AdError;

/** Hears how a resource download ends. */
public interface b {
    void onComplete(String url, String path);

    void onFail(String url, AdError error, Object extra);
}
