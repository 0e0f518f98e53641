// Stand-in for the SAAlliance ad SDK's image loader (ad service, not rebuilt): only the load callback its
// interstitial's app-icon listener implements.
package com.lanmelor;

import android.graphics.Bitmap;

public final class ImageLoader {
    private ImageLoader() {
    }

    public interface ImageLoadCallback {
        void onLoaded(String source, Bitmap bitmap);

        void onFailed(String source, Exception error);
    }
}
