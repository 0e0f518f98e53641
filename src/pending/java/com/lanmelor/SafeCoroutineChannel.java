package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class SafeCoroutineChannel<E> extends AbstractChannel<E> implements SendChannel<E> {

    public SafeCoroutineChannel(@NotNull CoroutineContext parentContext, @NotNull ChannelBuffer<E> channelBuffer) {
        super(parentContext, channelBuffer, true, true);
    }

    @Override
    public void onCancel(@NotNull Unit unit) {
        // Cancellation cancels the channel with a null cause.
        ReceiveChannel.defaultHandler.cancel(getChannel(), null, 1, null);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public void handleCancellation(@NotNull Throwable th, boolean dispatchException) {
        // The handler in the context receives the exception only when the close did not succeed
        // and dispatchException is false.
        if (!getChannel().close(th) && !dispatchException)
            CoroutineExceptionUtils.handleCoroutineException(getContext(), th);
    }
}
