package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import org.jetbrains.annotations.Nullable;

/**
 * Read-only view of a StateFlow: value, replay cache and collection all delegate to upstream, so
 * nothing here can set the value.
 */
public final class ReadOnlyStateFlow<T> implements StateFlow<T>, ValueCallback3<T>, Flow<T> {

    public final StateFlow<T> upstream;
    /**
     * May be null; nothing in this class reads it.
     */
    @Nullable
    public final ObservableScope scope;

    public ReadOnlyStateFlow(@NotNull StateFlow<? extends T> upstream, @Nullable ObservableScope scope) {
        this.scope = scope;
        // Unchecked cast is sound for reading, since every value of ? extends T is a T.
        this.upstream = (StateFlow<T>) upstream;
    }

    @Override
    @NotNull
    public Flow2<T> fuse(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow) {
        return FlowUtils.fuse(this, context, capacity, onBufferOverflow);
    }

    @Override
    public T getValue() {
        return upstream.getValue();
    }

    @Override
    @Nullable
    public Object collect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<?> continuation) {
        return upstream.collect(collector, continuation);
    }

    @Override
    @NotNull
    public List<T> getReplayCache() {
        return upstream.getReplayCache();
    }
}
