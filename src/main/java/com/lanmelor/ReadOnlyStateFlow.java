/*
 * Exposes a wrapped StateFlow only through read-only interfaces. getValue, collect and
 * getReplayCache all forward to the upstream flow, and fuse passes this wrapper to
 * StateFlowKt.fuseStateFlow, so buffer and context operators fuse the way they do for any
 * StateFlow. The Job, which may be null, is stored next to the flow.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;
import org.jetbrains.annotations.Nullable;

public final class ReadOnlyStateFlow<T> implements StateFlow<T>, ValueCallback3<T>, FusibleFlow<T> {

    /**
     * Source of every value and emission; nothing is cached here, so getValue always shows the
     * upstream's current value.
     */
    public final StateFlow<T> upstream;
    @Nullable
    public final Job scope;

    public ReadOnlyStateFlow(@NotNull StateFlow<? extends T> upstream, @Nullable Job scope) {
        this.scope = scope;
        this.upstream = (StateFlow<T>) upstream;
    }

    @Override
    @NotNull
    public Flow<T> fuse(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow) {
        return StateFlowKt.fuseStateFlow(this, context, capacity, onBufferOverflow);
    }

    @Override
    public T getValue() {
        return upstream.getValue();
    }

    @Override
    @Nullable
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object collect(@NotNull FlowCollector collector, @NotNull Continuation continuation) {
        return upstream.collect(collector, continuation);
    }

    @Override
    @NotNull
    public List<T> getReplayCache() {
        return upstream.getReplayCache();
    }
}
