package com.lanmelor;

/**
 * State of a page turn. scrolling is true while the turn animates on its own.
 */
public enum ScrollState {
    NoScrolling(false),
    ManualScrolling(false),
    AnimatedScrollingForward(true),
    AnimatedScrollingBackward(true);

    public final boolean scrolling;

    ScrollState(boolean scrolling) {
        this.scrolling = scrolling;
    }
}
