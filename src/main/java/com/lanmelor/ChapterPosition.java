/*
 * Wraps a reference into a page collection as a comparable reading position. Positions are ordered
 * by the TextPosition built from chapterRef, and overlaps tests whether a comment's span strictly
 * encloses that position.
 */
package com.lanmelor;

import reader.core.text.model.page.CommentItem;
import reader.core.view.text.page.PageCollection;
import reader.core.text.model.page.PositionRef;
import reader.core.text.model.page.RegionType;

public class ChapterPosition implements Comparable {
    public PositionRef chapterRef;
    public PositionRef secondaryRef;
    public final PageCollection parent;
    
    public ChapterPosition(PageCollection parent) {
        super();
        RegionType type = RegionType.None;
        this.parent = parent;
    }

    public boolean isEmpty() {
        return chapterRef == null;
    }

    @Override
    public int compareTo(Object o) {
        final ChapterPosition other = (ChapterPosition)o;
        // Both positions must be non-empty, since getPosition returns null for an empty one.
        return getPosition().compareTo(other.getPosition());
    }

    public ReadPosition getPosition() {
        if (isEmpty()) {
            return null;
        }
        return new TextPosition(chapterRef.listView, chapterRef.bottomView, 0);
    }

    public boolean overlaps(CommentItem note) {
        // The comparisons are strict, so a note that starts or ends exactly here does not overlap;
        // empty positions never overlap.
        return !isEmpty() && !note.start.isEmpty() && !note.end.isEmpty() && note.start.compareTo(getPosition()) < 0 && note.end.compareTo(getPosition()) > 0;
    }
}
