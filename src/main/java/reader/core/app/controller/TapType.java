package reader.core.app.controller;

/** Kind of tap a tap zone reacts to. */
public enum TapType {
    singleTap,
    singleNotDoubleTap,
    doubleTap
}
