// Stand-in for a UBiX ad SDK internal (renamed com.evvolin.ssp): not served; only what ResourceDownloader calls.
package com.evvolin.ssp.ad.e.u;

import android.content.Context;

import java.io.File;

public final class j {
    private j() {
    }

    /** The bytes free for this app on the storage that holds the path. */
    public static long getAvailableSize(String path) {
        return new File(path).getUsableSpace();
    }

    /** The folder downloads are kept in (created when missing). */
    public static File getDownloadCacheFile(Context context) {
        File dir = new File(context.getCacheDir(), "download");
        dir.mkdirs();
        return dir;
    }
}
