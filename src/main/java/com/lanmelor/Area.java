/*
 * Immutable value that adds a rectangle to a paragraph, element and character position. The
 * rectangle is given by two corner coordinates, and the value also carries the area's shape, the
 * text element it covers and whether its start and end are inclusive.
 */
package com.lanmelor;

public final class Area extends TextPosition {

    public final int x1;

    public final int y1;

    public final int x2;

    public final int y2;


    public final boolean inclusiveStart;

    public final boolean inclusiveEnd;

    public final AreaShape shape;

    public final TextElement element;

    public Area(int paragraphIndex, int elementIndex, int charIndex, int length,
                boolean forced, boolean inclusiveStart, boolean inclusiveEnd,
                AreaShape shape, TextElement element,
                int x1, int y1, int x2, int y2) {
        super(paragraphIndex, elementIndex, charIndex);

        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;

        this.inclusiveStart = inclusiveStart;
        this.inclusiveEnd = inclusiveEnd;

        this.shape = shape;
        this.element = element;
    }

    @Override
    public String toString() {
        // Prints only the corner coordinates; for example, corners (10,20) and (30,40) give "area:
        // 10,20,30,40".
        return LogUtil.createBuilder("area: ").append(x1).append(",").append(y1).append(",").append(x2).append(",").append(y2).toString();
    }
}
