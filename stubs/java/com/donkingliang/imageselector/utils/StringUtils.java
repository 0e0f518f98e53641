// Stand-in for ImageSelector (JitPack-only, not served): its string check.
package com.donkingliang.imageselector.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }
}
