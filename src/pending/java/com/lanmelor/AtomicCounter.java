package com.lanmelor;

import kotlinx.coroutines.channels.BufferOverflow;
import org.jetbrains.annotations.NotNull;

public final class AtomicCounter extends SharedFlowBase<Integer> implements ValueHolder<Integer> {
    public AtomicCounter(int value) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        setValue(value);
    }

    /**
     * The read and the write share one lock so concurrent adds are not lost. Returns setValue's
     * result, not the sum. The sum wraps on int overflow.
     */
    public final boolean addAndGet(int value) {
        boolean updated;
        synchronized (this) {
            updated = setValue(Integer.valueOf(getCurrentValue().intValue() + value));
        }
        return updated;
    }

    @Override
    @NotNull
    public Integer getValue() {
        // Reads under the same lock as addAndGet.
        Integer current;
        synchronized (this) {
            current = Integer.valueOf(getCurrentValue().intValue());
        }
        return current;
    }
}
