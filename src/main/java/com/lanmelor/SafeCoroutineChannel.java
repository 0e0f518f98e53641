/*
 * Coroutine that owns a channel and acts as its producer scope. When the coroutine completes, the
 * channel is closed with no cause. When it is cancelled, the channel is closed with the
 * cancellation cause.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ProducerScope;

public final class SafeCoroutineChannel<E> extends kotlinx.coroutines.channels.ChannelCoroutine<E> implements ProducerScope<E> {

    public SafeCoroutineChannel(@NotNull CoroutineContext parentContext, @NotNull Channel<E> channelBuffer) {
        super(parentContext, channelBuffer, true, true);
    }

    @Override
    public void onCompleted(@NotNull Unit unit) {
        // Completion closes the channel with a null cause.
        getChannel().close(null);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public void onCancelled(@NotNull Throwable th, boolean dispatchException) {
        // close returns false if the channel was already closed. In that case, unless
        // dispatchException is true, the cause goes to the coroutine exception handler so it is
        // not dropped.
        if (!getChannel().close(th) && !dispatchException)
            CoroutineExceptionUtils.handleCoroutineException(getContext(), th);
    }
}
