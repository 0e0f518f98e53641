package reader.engine.core.page.turn;

/**
 * Direction of a page turn. PageTurnAnimation switches on the ordinals: 1 and 2 move forward to
 * the next page, 0 and 3 backward.
 */
public enum PageTurnMode {
    leftToRight(true),
    rightToLeft(true),
    up(false),
    down(false);

    public final boolean horizontal;

    PageTurnMode(boolean horizontal) {
        this.horizontal = horizontal;
    }
}
