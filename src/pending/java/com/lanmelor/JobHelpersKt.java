/*
 * Static facade for job and coroutine-context operations. It holds no state: every method forwards
 * its arguments unchanged to JobFunctions, or to JobFutureFunctions for Future bindings, and
 * returns that result. Most operations come in two overloads, one taking just the job or context
 * and a cause, the other also taking an int flags and an Object self, which are passed through
 * untouched. Methods deprecated at HIDDEN level stay linkable from compiled code and Java but are
 * invisible to Kotlin source.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.DeprecationLevel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmName;
import kotlinx.coroutines.DisposableHandle;
import org.jetbrains.annotations.Nullable;

public final class JobHelpersKt {
    /**
     * Flags-and-self form of reportError; how those two values are used is decided entirely by
     * JobFunctions.
     */
    public static void reportError(Job parent, String label, Throwable cause, int flags, Object self) {
        JobFunctions.reportError(parent, label, cause, flags, self);
    }

    /**
     * The throwable may be null, while the job and message are annotated non-null.
     */
    public static final void reportError(@NotNull Job job, @NotNull String message, @Nullable Throwable throwable) {
        JobFunctions.reportError(job, message, throwable);
    }

    public static void cancelContext(CoroutineContext context, CancellationException cause, int flags, Object self) {
        JobFunctions.cancelContext(context, cause, flags, self);
    }

    /**
     * Returns JobFunctions' answer directly; nothing here inspects the cause.
     */
    public static boolean isCancelledWith(CoroutineContext context, Throwable cause, int flags, Object self) {
        return JobFunctions.isCancelledWith(context, cause, flags, self);
    }

    /**
     * Hidden from Kotlin source by its deprecation level, yet existing binaries and Java callers
     * still link to it.
     */
    @kotlin.Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void checkCompatibility(CoroutineContext coroutineContext) {
        JobFunctions.checkCompatibility(coroutineContext);
    }

    public static void cancelCoroutine(CoroutineContext coroutineContext, CancellationException cause, int flags, Object self) {
        JobFunctions.cancelCoroutine(coroutineContext, cause, flags, self);
    }

    @Nullable
    public static final Object awaitCompletion(@NotNull Job job, @NotNull Continuation<? super Unit> continuation) {
        return JobFunctions.awaitCompletion(job, continuation);
    }

    /**
     * Returns the Job built by JobFunctions from the given job, flags and self.
     */
    public static Job createJob(Job job, int flags, Object self) {
        return JobFunctions.createJob(job, flags, self);
    }

    /**
     * Links a CancellableContinuation to a Future; this one goes to JobFutureFunctions rather than
     * JobFunctions.
     */
    public static final void bindFuture(@NotNull CancellableContinuation<?> cancellableContinuation, @NotNull Future<?> future) {
        JobFutureFunctions.bindFuture(cancellableContinuation, future);
    }

    public static final void cancelContext(@NotNull CoroutineContext coroutineContext, @Nullable CancellationException cause) {
        JobFunctions.cancelContext(coroutineContext, cause);
    }

    /**
     * Returns the CompletableJobHandle produced by JobFunctions without wrapping it.
     */
    public static CompletableJobHandle invokeOnCompletion(Job job, int flags, Object self) {
        return JobFunctions.invokeOnCompletion(job, flags, self);
    }

    @NotNull
    public static final Job getContextJob(@NotNull CoroutineContext coroutineContext) {
        return JobFunctions.getContextJob(coroutineContext);
    }

    public static void cancelJobWith(Job job, CancellationException cause, int flags, Object self) {
        JobFunctions.cancelJobWith(job, cause, flags, self);
    }

    @kotlin.Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final boolean isCancelledWith(CoroutineContext context, Throwable cause) {
        return JobFunctions.isCancelledWith(context, cause);
    }

    @kotlin.Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void completeJob(Job job) {
        JobFunctions.completeJob(job);
    }

    @kotlin.Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void joinContext(CoroutineContext coroutineContext) {
        JobFunctions.joinContext(coroutineContext);
    }

    @kotlin.Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void cancelJobWithCause(Job job, Throwable cause) {
        JobFunctions.cancelJobWithCause(job, cause);
    }

    public static final void cancelCoroutine(@NotNull CoroutineContext coroutineContext, @Nullable CancellationException cause) {
        JobFunctions.cancelCoroutine(coroutineContext, cause);
    }

    public static final void joinJob(@NotNull Job job) {
        JobFunctions.joinJob(job);
    }

    @NotNull
    public static final DisposableHandle attachChild(@NotNull Job job, @NotNull DisposableHandle disposableHandle) {
        return JobFunctions.attachChild(job, disposableHandle);
    }

    /**
     * Carries the InternalJobApi marker as well as the nullability annotations, and forwards to
     * JobFutureFunctions.
     */
    @InternalJobApi
    @NotNull
    public static final DisposableHandle futureHandle(@NotNull Job job, @NotNull Future<?> future) {
        return JobFutureFunctions.futureHandle(job, future);
    }

    @kotlin.Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void abortContext(CoroutineContext coroutineContext, Throwable cause) {
        JobFunctions.abortContext(coroutineContext, cause);
    }

    public static final boolean isActiveContext(@NotNull CoroutineContext coroutineContext) {
        // The boolean is passed through unchanged.
        return JobFunctions.isActiveContext(coroutineContext);
    }

    @NotNull
    public static final CompletableJobHandle getCompletion(@Nullable Job job) {
        return JobFunctions.getCompletion(job);
    }

    @kotlin.Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    @JvmName(name = "Job")
    public static final Job getParentJob(Job job) {
        return JobFunctions.getParentJob(job);
    }

    public static final void cancelJobWith(@NotNull Job job, @Nullable CancellationException cause) {
        // Two-argument counterpart of the flags-and-self cancelJobWith above; the cause may be
        // null.
        JobFunctions.cancelJobWith(job, cause);
    }

    public static final void ensureActiveContext(@NotNull CoroutineContext coroutineContext) {
        JobFunctions.ensureActiveContext(coroutineContext);
    }

    /**
     * Flags-and-self counterpart of the two-argument abortContext.
     */
    public static void abortContext(CoroutineContext context, Throwable cause, int flags, Object self) {
        JobFunctions.abortContext(context, cause, flags, self);
    }

    /**
     * Flags-and-self counterpart of the hidden two-argument cancelJobWithCause.
     */
    public static void cancelJobWithCause(Job job, Throwable cause, int flags, Object self) {
        JobFunctions.cancelJobWithCause(job, cause, flags, self);
    }
}
