/*
 * Declares a coroutine Job that also yields a value of type T. The value is read by the suspending
 * await, through select via getOnAwait, or directly after completion with getCompleted and
 * getCompletionExceptionOrNull. The nested DefaultImpls class gives static forms of the inherited
 * default methods, each passing its arguments unchanged to Job.DefaultImpls.
 */
package com.lanmelor;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

import kotlin.DeprecationLevel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.selects.SelectClause1;

/**
 * 会产生结果的协程作业。
 */
public interface DeferredResult<T> extends Job {
    /**
     * 获取已完成的结果。
     */
    @ExperimentalApi
    T getCompleted();

    /**
     * 获取完成时的异常，可能为 null。
     */
    @Nullable
    @ExperimentalApi
    Throwable getCompletionExceptionOrNull();

    /**
     * 挂起等待结果。
     */
    @Nullable
    Object await(@NotNull Continuation<? super T> continuation);

    /**
     * 用于 select 的等待子句。
     */
    @NotNull
    SelectClause1<T> getOnAwait();

    /**
     * 接口默认方法的静态实现，全部委托给 {@link Job.DefaultImpls}。
     */
    final class DefaultImpls {
        /**
         * Deprecated at error level, so a Kotlin call to this overload does not compile; it still
         * forwards to Job's version.
         */
        @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`.")
        @NotNull
        public static <T> Job plus(@NotNull DeferredResult<? extends T> deferred,
                @NotNull Job other) {
            return Job.DefaultImpls.plus(deferred, other);
        }

        /**
         * These forward the context-element behaviour unchanged, so a DeferredResult acts exactly
         * like its Job within a coroutine context.
         */
        @NotNull
        public static <T> CoroutineContext plus(@NotNull DeferredResult<? extends T> deferred,
                @NotNull CoroutineContext context) {
            return Job.DefaultImpls.plus(deferred, context);
        }

        /**
         * Element removal and lookup by key follow Job's own rules, as with the other forwarders.
         */
        @NotNull
        public static <T> CoroutineContext minusKey(@NotNull DeferredResult<? extends T> deferred,
                @NotNull CoroutineContext.Key<?> key) {
            return Job.DefaultImpls.minusKey(deferred, key);
        }

        @Nullable
        public static <T, E extends CoroutineContext.Element> E get(@NotNull DeferredResult<? extends T> deferred,
                @NotNull CoroutineContext.Key<E> key) {
            return Job.DefaultImpls.get(deferred, key);
        }

        /**
         * Hidden from Kotlin; this no-argument cancel passes a null cause to
         * cancel(CancellationException).
         */
        @kotlin.Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
        public static void cancel(DeferredResult deferred) {
            deferred.cancel((java.util.concurrent.CancellationException) null);
        }

        /**
         * Folds over this element alone through the Job default.
         */
        public static <T, R> R fold(@NotNull DeferredResult<? extends T> deferred, R initial,
                @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return Job.DefaultImpls.fold(deferred, initial, operation);
        }
    }
}
