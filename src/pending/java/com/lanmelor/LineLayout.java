/*
 * Builds the text lines of one paragraph and attaches a mark node to each line that overlaps one
 * of the paragraph's break points. The constructor finds the run of break points whose
 * paragraphIndex equals the given value. addLine tests each new line against only that run,
 * appends the line to the shared lines list and records its index in the LineRecord.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.vimgadgets.linebreak.LineBreaker;

/**
 * 收集段落中的行元素，并为与行区间重叠的标记挂接节点。
 */
public final class LineLayout {
    public static byte[] buffer = new byte[1024];
    public final ByteCodeProvider text;
    public final ArrayList<TextElement> lines;
    public final LineBreaker lineBreaker;
    public final List<BreakPoint> breakPoints;
    /**
     * Half-open range of break points for this paragraph; it is empty when startIndex equals
     * endIndex.
     */
    public int startIndex, endIndex;
    public int cursor;
    public LineLayout(ByteCodeProvider text, LineBreaker lineBreaker, List l, int paragrapDataInternalLength, ArrayList ae, LayoutContext info) {
        this.text = text;
        this.lineBreaker = lineBreaker;
        lines = ae;
        breakPoints = l;

        BreakPoint startBreakPoint = new BreakPoint(paragrapDataInternalLength, 0, 0);
        int index = 0;
        // Linear scan to the first entry not below the probe. The next loop extends over
        // consecutive entries with the same paragraph index, which requires the list to be
        // ordered.
        while (index < breakPoints.size() && breakPoints.get(index).compareTo(startBreakPoint) < 0) {
            ++index;
        }
        startIndex = index;
        endIndex = index;
        while (endIndex != breakPoints.size() && breakPoints.get(endIndex).paragraphIndex == paragrapDataInternalLength) {
            ++endIndex;
        }
        cursor = 0;
    }

    public final void addLine(char chars[], int start, int length, int textOffset, LineRecord record) {
        TextLine line = new TextLine(chars, start, length, textOffset);
        for (int i = startIndex; i < endIndex; ++i) {
            BreakPoint bp = breakPoints.get(i);
            int bpOffset = bp.offset;
            // Overlap test on half-open spans: a break point at offset 8 with length 4 covers 8 to
            // 11, so it overlaps a line at textOffset 10 with length 5 (10 to 14), but not one
            // starting at 12.
            if (bpOffset < textOffset + length && bpOffset + bp.length > textOffset) {
                int offset = line.chars.length;
                MarkNode element = line.firstMark;
                MarkNode addElement = new MarkNode(line, 0, offset, null);
                // If the head starts at or before 0, the new node goes after the leading chain of
                // nodes with negative offsets, or right after the head. Otherwise it becomes the
                // new head.
                if (element != null && element.startOffset <= 0) {
                    while (true) {
                        MarkNode nextElement = element.next;
                        if (nextElement == null || nextElement.startOffset >= 0) {
                            break;
                        }
                        element = nextElement;
                    }
                    addElement.next = element.next;
                    element.next = addElement;
                } else {
                    addElement.next = element;
                    line.firstMark = addElement;
                }
            }
        }
        if (record != null) {
            // The index is read before the line is added, so it equals the position the line is
            // about to take in lines.
            int lineIndex = lines.size();
            if(record.lineIndices == null) {
                record.lineIndices = new LinkedList<Integer>();
            }
            record.lineIndices.add(Integer.valueOf(lineIndex));
        }
        lines.add(line);
    }

}
