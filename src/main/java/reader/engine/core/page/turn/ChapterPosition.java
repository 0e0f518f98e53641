package reader.engine.core.page.turn;

/** A page slot relative to the page on screen. */
public enum ChapterPosition {
    previous,
    current,
    next,
    more_previous,
    more_next
}
