/*
 * Static helper that returns a new Slice.Builder for the given Uri and SliceSpec, with no further
 * configuration.
 */
package com.lanmelor;

import android.app.slice.Slice;
import android.app.slice.SliceSpec;
import android.net.Uri;

public final class SliceBuilderFactory {

    /**
     * Create a Slice.Builder
     */
    public static Slice.Builder newSliceBuilder(final Uri uri, final SliceSpec spec) {
        return new Slice.Builder(uri, spec);
    }
}
