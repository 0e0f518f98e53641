package com.lanmelor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;
import org.jetbrains.annotations.NotNull;

public final class AtomicCounter extends SharedFlowImpl<Integer> implements StateFlow<Integer> {
    public AtomicCounter(int value) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(value);
    }

    /**
     * The read and the write share one lock so concurrent adds are not lost. Returns tryEmit's
     * result, not the sum. The sum wraps on int overflow.
     */
    public final boolean addAndGet(int value) {
        boolean updated;
        synchronized (this) {
            updated = tryEmit(Integer.valueOf(getLastReplayedLocked().intValue() + value));
        }
        return updated;
    }

    @Override
    @NotNull
    public Integer getValue() {
        // Reads under the same lock as addAndGet.
        Integer current;
        synchronized (this) {
            current = Integer.valueOf(getLastReplayedLocked().intValue());
        }
        return current;
    }

    /** The shared flow's collect, seen by javac as StateFlow's too (their generic forms differ). */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        return super.collect(collector, continuation);
    }
}
