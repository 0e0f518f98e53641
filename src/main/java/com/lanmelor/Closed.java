/*
 * Marks a coroutine channel as closed using a list node that serves both as a pending send and as
 * a receiver. Channel code that reaches it learns the channel is closed. Offers and polls get this
 * object back, resume attempts always succeed with the resume token, and the completion callbacks
 * do nothing. Callers throw the stored cause, or a new closed-channel exception when the cause is
 * null.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.channels.ClosedReceiveChannelException;
import kotlinx.coroutines.channels.ClosedSendChannelException;
import kotlinx.coroutines.channels.ReceiveOrClosed;
import kotlinx.coroutines.channels.Send;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;
import static kotlinx.coroutines.CancellableContinuationImplKt.RESUME_TOKEN;
import org.jetbrains.annotations.Nullable;

public final class Closed<E> extends Send implements ReceiveOrClosed<E> {
    @Nullable
    @JvmField
    public final Throwable cause;

    public Closed(@Nullable Throwable cause) {
        this.cause = cause;
    }

    @Override
    public void completeResumeSend() {
    }

    @NotNull
    public final Throwable getReceiveException() {
        // A null cause means a normal close, so a new exception is built on every call.
        Throwable cause = this.cause;
        return cause != null ? cause : new ClosedReceiveChannelException("Channel was closed");
    }

    @NotNull
    public final Throwable getSendException() {
        Throwable cause = this.cause;
        return cause != null ? cause : new ClosedSendChannelException("Channel was closed");
    }

    @Override
    @NotNull
    public Closed<E> getOfferResult() {
        return this;
    }

    @Override
    @NotNull
    public Closed<E> getPollResult() {
        return this;
    }

    @Override
    public void resumeSendClosed(@NotNull kotlinx.coroutines.channels.Closed<?> closed) {
    }

    @Override
    public void completeResumeReceive(E e) {
    }

    @Override
    @NotNull
    public Symbol tryResumeReceive(E e, @Nullable LockFreeLinkedListNode.PrepareOp op) {
        // finishPrepare completes the prepare step of a lock-free list operation before the token
        // is returned; a null op has nothing to complete.
        Symbol channelSymbol = RESUME_TOKEN;
        if (op != null) {
            op.finishPrepare();
        }
        return channelSymbol;
    }

    @Override
    @NotNull
    public Symbol tryResumeSend(@Nullable LockFreeLinkedListNode.PrepareOp op) {
        Symbol channelSymbol = RESUME_TOKEN;
        if (op != null) {
            op.finishPrepare();
        }
        return channelSymbol;
    }

    @Override
    @NotNull
    public String toString() {
        return "Closed@" + DebugStrings.hexHash(this) + "[" + this.cause + ']';
    }
}
