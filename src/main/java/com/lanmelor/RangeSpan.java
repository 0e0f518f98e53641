/*
 * Builds an element range for one paragraph from a read position and a line record. The start and
 * end come from the record's first and last line indices. When the record has no line indices,
 * both come from the position's element index.
 */
package com.lanmelor;

import java.util.Collections;
import java.util.List;

public class RangeSpan extends BookReadType.text.view.model.range.ElementRange {

    public RangeSpan(ReadPosition range, LineRecord s) {
        // The helpers are static because they run inside the super call, before this object
        // exists.
        super(range.getParagraphIndex(), firstOffset(range, s), lastOffset(range, s));
    }

    /**
     * 起始偏移：优先取 selection 首行，若无行坐标则退化为 range.getElementIndex()。
     */
    private static int firstOffset(ReadPosition range, LineRecord s) {
        int first = range.getElementIndex();
        List<Integer> lines =
                s.lineIndices != null ? Collections.unmodifiableList(s.lineIndices) : Collections.emptyList();
        if (!lines.isEmpty()) {
            first = lines.get(0);
        }
        return first;
    }

    /**
     * 结束偏移：取 selection 末行，若无行坐标则退化为 range.getElementIndex()。
     */
    private static int lastOffset(ReadPosition range, LineRecord s) {
        int last = range.getElementIndex();
        List<Integer> lines =
                s.lineIndices != null ? Collections.unmodifiableList(s.lineIndices) : Collections.emptyList();
        if (!lines.isEmpty()) {
            last = (Integer) StringUtils3.elementFromEnd(lines, 1);
        }
        return last;
    }
}
