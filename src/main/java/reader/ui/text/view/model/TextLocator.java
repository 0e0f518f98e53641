package reader.ui.text.view.model;

import com.lanmelor.TextPosition;

/** A position in the text that hyperlink ranges are compared with. */
public class TextLocator {
    public final int paragraph;
    public final int offset;

    public TextLocator(int paragraph, int offset) {
        this.paragraph = paragraph;
        this.offset = offset;
    }

    /** Negative, zero or positive as this locator is before, at or after the position. */
    public int comparePosition(TextPosition position) {
        if (paragraph != position.paragraph) {
            return paragraph < position.paragraph ? -1 : 1;
        }
        return Integer.compare(offset, position.offset);
    }
}
