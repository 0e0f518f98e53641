package com.lanmelor;

public final class IoParallelismConfig {
    @NonNull2
    public static final String PARALLELISM_PROPERTY = "kotlinx.coroutines.io.parallelism";
}
