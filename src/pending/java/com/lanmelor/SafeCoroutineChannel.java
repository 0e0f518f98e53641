package com.lanmelor;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class SafeCoroutineChannel<E> extends AbstractChannel<E> implements SendChannel<E> {

    public SafeCoroutineChannel(@NonNull2 CoroutineContext parentContext, @NonNull2 ChannelBuffer<E> channelBuffer) {
        super(parentContext, channelBuffer, true, true);
    }

    @Override
    public void onCancel(@NonNull2 Unit unit) {
        // Cancellation cancels the channel with a null cause.
        ReceiveChannel.defaultHandler.cancel(getChannel(), null, 1, null);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public void handleCancellation(@NonNull2 Throwable th, boolean dispatchException) {
        // The handler in the context receives the exception only when the close did not succeed
        // and dispatchException is false.
        if (!getChannel().close(th) && !dispatchException)
            CoroutineExceptionUtils.handleCoroutineException(getContext(), th);
    }
}
