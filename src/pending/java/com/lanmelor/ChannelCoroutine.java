/*
 * Coroutine that is also a channel: its send, iteration and close calls are forwarded to the
 * wrapped channel, while the coroutine's cancellation and failure are passed into that channel.
 * Closing the channel also starts the coroutine, and normal completion cancels the channel. A
 * failure closes the channel with the exception or falls back to the context's handler. getChannel
 * returns this object, so consumers go through the forwarding layer.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.CancellationException;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.JobCancellationException;
import org.jetbrains.annotations.Nullable;

public class ChannelCoroutine<E> extends CoroutineBase<Unit> implements SendChannel<E>, Channel2<E> {

    @NotNull
    public final Channel2<E> channel;

    public ChannelCoroutine(@NotNull CoroutineContext coroutineContext, @NotNull Channel2<E> channel2, boolean z) {
        super(coroutineContext, false, z);
        this.channel = channel2;
        // The parent Job is looked up in the context, which may not hold one.
        initParentJob(coroutineContext.get(Job.Key));
    }

    @Override
    @NotNull
    public SelectClause<E, ReceiveChannel<E>> getOnSend() {
        return this.channel.getOnSend();
    }

    @Override
    @Nullable
    public Object send(E element, @NotNull Continuation<? super Unit> continuation) {
        return this.channel.send(element, continuation);
    }

    @Override
    @NotNull
    public Object trySend2(E element) {
        return this.channel.trySend2(element);
    }

    @Override
    @NotNull
    public ChannelIterator<E> iterator() {
        return this.channel.iterator();
    }

    @Override
    public void onCompleted(@NotNull Unit value) {
        // Normal completion cancels the wrapped channel with no explicit cause.
        ReceiveChannel.DefaultImpl.cancel(this.channel, null, 1, null);
    }

    @Override
    public boolean close(@Nullable Throwable cause) {
        boolean close = this.channel.close(cause);
        // The result comes from the channel's own close, and start runs afterwards so a coroutine
        // that has not yet started begins once the channel is closed.
        start();
        return close;
    }

    @Override
    @NotNull
    public ReceiveChannel<E> getChannel() {
        // Returns itself rather than the inner channel, so receivers still pass through the
        // cancellation handling in this class.
        return this;
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @NotNull
    public final Channel2<E> getInternalChannel() {
        return this.channel;
    }

    @Override
    public boolean isClosedForSend() {
        return this.channel.isClosedForSend();
    }

    @Override
    @kotlin.Deprecated(
            level = DeprecationLevel.ERROR,
            message = "Deprecated in the favour of 'trySend' method",
            replaceWith = @ReplaceWith(expression = "trySend(element).isSuccess", imports = {})
    )
    public boolean offer(E e) {
        return this.channel.offer(e);
    }

    @Override
    @InlineOnly
    public void invokeOnClose(@NotNull Function1<? super Throwable, Unit> handler) {
        this.channel.invokeOnClose(handler);
    }

    @Override
    @kotlin.Deprecated(
            level = DeprecationLevel.HIDDEN,
            message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
    )
    public final boolean cancelImpl(Throwable cause) {
        Throwable cause2;
        if (cause != null) {
            cause2 = cause;
        } else {
            // A null cause is replaced by a JobCancellationException naming this job, so
            // cancelInternal always gets a cause, and true is returned in every case.
            cause2 = new JobCancellationException(JobSupport.cancellationMessage(this), null, this);
        }
        cancelInternal(cause2);
        return true;
    }

    @Override
    public final void cancel(@Nullable CancellationException cause) {
        CancellationException cause2;
        if (cause != null) {
            cause2 = cause;
        } else {
            cause2 = new JobCancellationException(JobSupport.cancellationMessage(this), null, this);
        }
        cancelInternal(cause2);
    }

    @Override
    public void handleJobException(@NotNull Throwable exception, boolean handled) {
        // When the channel does not accept the exception as its close cause and no one handled it,
        // the exception goes to the context's exception handler instead of being dropped.
        if (!this.channel.close(exception) && !handled) {
            CoroutineExceptionUtils.handleCoroutineException(getContext(), exception);
        }
    }

    @Override
    public void cancelInternal(@NotNull Throwable exception) {
        // The exception is converted to a CancellationException once, and the same object cancels
        // the channel first and then the coroutine, so both see one cause.
        CancellationException cancellationException = JobSupport.toCancellationException(this, exception, null, 1, null);
        this.channel.cancel(cancellationException);
        cancelCoroutine(cancellationException);
    }
}
