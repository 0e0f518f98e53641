// Stand-in for a TopOn (AnyThink) SDK internal: not served; only what the app's copy of its image task uses.
package com.anythink.basead.image;

import java.io.InputStream;

/** The SDK's image cache; the stand-in keeps nothing. */
public class ImageDiskCache {
    private static final ImageDiskCache INSTANCE = new ImageDiskCache();

    public static ImageDiskCache getInstance() {
        return INSTANCE;
    }

    public static boolean save(String url, InputStream inputStream, int type) {
        return false;
    }
}
