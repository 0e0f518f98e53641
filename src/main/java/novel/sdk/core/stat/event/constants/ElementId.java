package novel.sdk.core.stat.event.constants;

/**
 * The element of an ad view that a statistics event names.
 */
public enum ElementId {
    BUTTON("button"),
    HOT_AREA("hotarea"),
    ICON("icon"),
    IMAGE("image"),
    SLIDE("slide"),
    SUB_TITLE("subtitle"),
    TAIL_HOTAREA("tail_hotarea"),
    TAIL_ICON("tail_icon"),
    TAIL_REPLAY_BUTTON("tail_replay_button"),
    TAIL_USERNAME("tail_username"),
    TITLE("title"),
    USERNAME("username"),
    VIDEO("video");

    public final String value;

    ElementId(String value) {
        this.value = value;
    }
}
