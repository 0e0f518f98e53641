package com.lanmelor;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image memory cache keeps its images within a 10 MB budget of pixel bytes. */
@RunWith(RobolectricTestRunner.class)
public class ImageMemoryCacheTest {

    @Test
    public void imagesBeyondTheBudgetEvictTheOldest() {
        ImageMemoryCache cache = new ImageMemoryCache();
        // 2048 x 1024 ARGB_8888 pixels take 8 MB each, so the two together exceed 10 MB.
        cache.put("first", new CachedImage("first", Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888)));
        cache.put("second", new CachedImage("second", Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888)));

        assertNull(cache.get("first"));
    }
}
