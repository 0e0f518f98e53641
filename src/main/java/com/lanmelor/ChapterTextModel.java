package com.lanmelor;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

/** A chapter's text model that finds positions by text offset. */
public class ChapterTextModel extends ZLTextModel {
    public final int paragraphCount;
    public final int[] paragraphOffsets;
    /** Text offset of the reading position saved with the chapter. */
    public long charIndex;

    public ChapterTextModel(BookDirectory directory) {
        super(directory);
        paragraphCount = paragraphStarts.length;
        paragraphOffsets = paragraphStarts;
    }

    public int getParagraphStart(int paragraphIndex) {
        return getTextLength(paragraphIndex);
    }

    /**
     * The paragraph holding a text offset: binary search over the sorted start offsets. With
     * roundDown an offset between two starts gives the earlier paragraph, otherwise the later.
     */
    public int findParagraph(int[] offsets, int count, long offset, boolean roundDown) {
        int low = 0;
        int high = count - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (offsets[mid] < offset) {
                low = mid + 1;
            } else if (offsets[mid] > offset) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return roundDown ? Math.max(0, low - 1) : Math.min(count - 1, low);
    }

    /** A cursor on the paragraph, element and character given. */
    public ReadPosition getPosition(int paragraphIndex, int elementIndex, int charIndex) {
        PageKey key = new PageKey();
        key.page = TextPage.create(this, paragraphIndex);
        key.setIndices(elementIndex, charIndex);
        return key;
    }
}
