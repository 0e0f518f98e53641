package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.channels.ClosedReceiveChannelException;
import kotlinx.coroutines.channels.ClosedSendChannelException;
import org.jetbrains.annotations.Nullable;

/**
 * Marker queued when the channel closes. A null cause means a normal close.
 */
public final class Closed<E> extends SendElement implements ClosedResult<E> {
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
        Throwable cause = this.cause;
        // With no cause, a new exception is built on every call, so two calls never return the
        // same instance.
        return cause != null ? cause : new ClosedReceiveChannelException("Channel was closed");
    }

    @NotNull
    public final Throwable getSendException() {
        Throwable cause = this.cause;
        return cause != null ? cause : new ClosedSendChannelException("Channel was closed");
    }

    @Override
    @NotNull
    public Closed<E> getClosedResult() {
        return this;
    }

    @Override
    @NotNull
    public Closed<E> getPollResult() {
        // Returns itself so a poll reports the channel as closed rather than returning an element.
        return this;
    }

    @Override
    public void resumeReceiveClosed(@NotNull Closed<?> closed) {
    }

    @Override
    public void resumeSend(E e) {
    }

    @Override
    @NotNull
    public ChannelSymbol tryResumeSend(E e, @Nullable CallbackBase.PendingOp op) {
        // Always reports resumable, so a closed marker can always be taken. The pending op is
        // completed before the token is returned.
        ChannelSymbol channelSymbol = ChannelTokens.RESUME_TOKEN;
        if (op != null) {
            op.complete();
        }
        return channelSymbol;
    }

    @Override
    @NotNull
    public ChannelSymbol tryResumeReceive(@Nullable CallbackBase.PendingOp op) {
        ChannelSymbol channelSymbol = ChannelTokens.RESUME_TOKEN;
        if (op != null) {
            op.complete();
        }
        return channelSymbol;
    }

    @Override
    @NotNull
    public String toString() {
        return "Closed@" + DebugStrings.getHexAddress(this) + "[" + this.cause + ']';
    }
}
