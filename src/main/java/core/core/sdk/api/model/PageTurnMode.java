package core.core.sdk.api.model;

/** Page turn animation chosen in the reader settings. */
public enum PageTurnMode {
    none,
    curl,
    slide,
    shift,
    scroll
}
