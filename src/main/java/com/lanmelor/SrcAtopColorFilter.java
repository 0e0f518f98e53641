package com.lanmelor;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Use the source color to replace the destination color, and results in the
 * intersection between them.
 */
public class SrcAtopColorFilter extends PorterDuffColorFilter {
    /**
     * SRC_ATOP keeps the destination's alpha, so the color tints only drawn pixels and transparent
     * areas stay transparent.
     */
    public SrcAtopColorFilter(int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
