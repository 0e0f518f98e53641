package com.lanmelor;

/**
 * Field names drop the "EVENT_" prefix that the values carry; compare incoming strings with equals
 * against the value.
 */
public final class AdEvents {
    @NonNull2
    public static final AdEvents INSTANCE = new AdEvents();

    @NonNull2
    public static final String LOAD_CALLED = "EVENT_LOAD_CALLED";

    @NonNull2
    public static final String LOAD_SUCCESS = "EVENT_LOAD_SUCCESS";

    @NonNull2
    public static final String AD_AVAILABLE = "EVENT_AD_AVAILABLE";

    @NonNull2
    public static final String LOAD_FAILED = "EVENT_LOAD_FAILED";

    @NonNull2
    public static final String AD_SHOW_CALLED = "EVENT_AD_SHOW_CALLED";

    @NonNull2
    public static final String AD_DISMISS = "EVENT_AD_DISMISS";

    @NonNull2
    public static final String AD_REFRESH = "EVENT_AD_REFRESH";

    @NonNull2
    public static final String AD_EXPAND = "EVENT_AD_EXPAND";

    @NonNull2
    public static final String AD_COLLAPSE = "EVENT_AD_COLLAPSE";
}
