/*
 * Static helpers. One pair posts a Runnable to a view's next animation frame. The others take bits
 * 8 to 15 of an int, which is the green channel of an ARGB color.
 */
package com.lanmelor;

import androidx.annotation.RequiresApi;

import android.view.View;

public class ViewAnimCompat {

    public static final int MIN_POST_ANIMATION_API = 16;

    @RequiresApi(16)
    public static void postOnAnimationCompat(View view, Runnable r) {
        view.postOnAnimation(r);
    }

    /**
     * Calls the API 16 method with no version check, so callers must run on API 16 or later.
     */
    public static void postOnAnimationSafe(View view, Runnable r) {
        postOnAnimationCompat(view, r);
    }

    @RequiresApi(11)
    public static int extractGreenCompat(int color) {
        // Mask, then shift: 0xFF336699 & 0xFF00 is 0x6600, and shifting right by 8 gives 0x66
        // (102).
        return (color & 0xFF00) >> 8;
    }

    // Returns bits 8-15 of the value.
    public static int extractGreen(int color) {
        return  extractGreenCompat(color);
    }

    @RequiresApi(5)
    public static int extractGreenLegacy(int color) {
        return (color & 0xFF00) >> 8;
    }

}
