/*
 * Holds a start and end offset plus a link to a following item, forming a singly linked chain of
 * ranges.
 */
package com.lanmelor;

public class LinkedItem {
    public final int endOffset;
    public LinkedItem next;
    public final int startOffset;

    public LinkedItem(LinkedItemOwner href, int startOffset, int endOffset, LinkedItemTag style) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        next = null;
    }
}
