/*
 * String constants naming ad lifecycle events: load called, succeeded, failed or ad available,
 * then show, dismiss, refresh, expand and collapse; INSTANCE is one shared object, as every member
 * is static.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

public final class AdEvents {
    @NotNull
    public static final AdEvents INSTANCE = new AdEvents();

    /**
     * Each value is the constant's name with an EVENT_ prefix, keeping every string distinct.
     */
    @NotNull
    public static final String LOAD_CALLED = "EVENT_LOAD_CALLED";

    @NotNull
    public static final String LOAD_SUCCESS = "EVENT_LOAD_SUCCESS";

    @NotNull
    public static final String AD_AVAILABLE = "EVENT_AD_AVAILABLE";

    @NotNull
    public static final String LOAD_FAILED = "EVENT_LOAD_FAILED";

    @NotNull
    public static final String AD_SHOW_CALLED = "EVENT_AD_SHOW_CALLED";

    @NotNull
    public static final String AD_DISMISS = "EVENT_AD_DISMISS";

    @NotNull
    public static final String AD_REFRESH = "EVENT_AD_REFRESH";

    @NotNull
    public static final String AD_EXPAND = "EVENT_AD_EXPAND";

    @NotNull
    public static final String AD_COLLAPSE = "EVENT_AD_COLLAPSE";
}
