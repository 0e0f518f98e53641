/*
 * Packs pointer and cleaned-slot counts into one atomically updated int and reports when a segment
 * can be dropped. That needs the state to equal getMaxSlots, meaning zero pointers and every slot
 * cleaned, while isRemoved is false.
 */
package com.lanmelor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import androidx.annotation.NonNull;

/**
 * Segment whose state packs a pointer count (upper 16 bits) and a cleaned slot count (lower 16 bits).
 */
public abstract class RefCountedSegment<S extends RefCountedSegment<S>> extends AbstractSegment<S> {

    public RefCountedSegment(long id, @Nullable S prev, int pointers) {
        super(prev);
        this.id = id;
        this.cleanedAndPointers = pointers << 16;
    }

    public abstract int getMaxSlots();


    /**
     * Retries the compare-and-set until it adds one pointer (65536 is 1 << 16), and refuses only
     * while the segment is in that removable state.
     */
    public final boolean tryIncrementPointers() {
        while(true) {
            int cur = this.cleanedAndPointers;
            if (cur != getMaxSlots() || isRemoved()) {
                if (cleanedAndPointersUpdater.compareAndSet(this, cur, cur + 65536)) {
                    return true;
                }
                continue;
            }
            return false;
        }
    }

    public final boolean decrementPointers() {
        // With getMaxSlots 32, state 0x10020 (one pointer, 32 cleaned) drops to 32, so the last
        // pointer leaving reports true.
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getMaxSlots() && !isRemoved();
    }

    @Override
    public boolean isRemovable() {
        return this.cleanedAndPointers == getMaxSlots() && !isRemoved();
    }

    public final void incrementPointers() {
        // Adds 1 to the low half, one more cleaned slot, and cleans up at the removable state.
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getMaxSlots() && !isRemoved()) {
            cleanup();
        }
    }

    public final long getId() {
        return id;
    }

    @NonNull
    private volatile int cleanedAndPointers;
    public final long id;

    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater
            .newUpdater(RefCountedSegment.class, "cleanedAndPointers");

}
