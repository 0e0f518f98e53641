/*
 * Holds one static Path; getSharedPath returns that same instance to every caller, so edits are
 * shared.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import android.graphics.Path;

public final class SharedPathHolder {

    @NotNull
    public static final Path sharedPath = new Path();

    @NotNull
    public static final Path getSharedPath() {
        return sharedPath;
    }
}
