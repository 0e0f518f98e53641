/*
 * Returns a new WindowInsets.Builder that starts from the given insets.
 */
package com.lanmelor;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public static WindowInsets.Builder newInsetsBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
