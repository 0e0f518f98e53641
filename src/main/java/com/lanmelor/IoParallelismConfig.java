/*
 * Holds the system property key that kotlinx.coroutines reads for IO dispatcher parallelism.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

public final class IoParallelismConfig {
    @NotNull
    public static final String PARALLELISM_PROPERTY = "kotlinx.coroutines.io.parallelism";
}
