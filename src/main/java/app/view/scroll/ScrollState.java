package app.view.scroll;

/** State of a page turn: none, dragged by the finger, or animating forward or backward. */
public enum ScrollState {
    NoScrolling(false),
    ManualScrolling(false),
    AnimatedScrollingForward(true),
    AnimatedScrollingBackward(true);

    public final boolean animated;

    ScrollState(boolean animated) {
        this.animated = animated;
    }
}
