package com.lanmelor;

/**
 * A node of a doubly linked list of segments. A segment that has become removable is unlinked
 * by cleanup, its neighbours then pointing at each other.
 */
public abstract class AbstractSegment<S extends AbstractSegment<S>> {
    public S prev;
    public S next;
    public boolean removed;

    public AbstractSegment(S prev) {
        this.prev = prev;
    }

    public abstract boolean isRemovable();

    public boolean isRemoved() {
        return removed;
    }

    public void cleanup() {
        if (!isRemovable()) {
            return;
        }
        removed = true;
        if (prev != null) {
            prev.next = next;
        }
        if (next != null) {
            next.prev = prev;
        }
    }
}
