package com.lanmelor;

import android.graphics.Path;

/**
 * Holds one process-wide Path. Every caller gets the same object and sees whatever the previous
 * user left in it.
 */
public final class SharedPathHolder {

    @NonNull2
    public static final Path sharedPath = new Path();

    @NonNull2
    public static final Path getSharedPath() {
        return sharedPath;
    }
}
