/*
 * Static Java entry points that forward launch, async, runBlocking, withContext and a scope runner
 * to CoroutineBuildersKt or CoroutineBridge, adding no logic of their own. The variants named with
 * Defaults take a mask and a marker and pass them straight to the matching default-handling call.
 * They use raw types, so their results are untyped.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import org.jetbrains.annotations.Nullable;

public final class CoroutineHelpersKt {
    public static JobCompat launchDefaults(CoroutineScopeCompat scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
        return CoroutineBuildersKt.launchDefaults(scope, context, start, block, mask, marker);
    }

    /**
     * Declares InterruptedException so Java callers must handle an interrupt surfacing from
     * CoroutineBridge.runBlocking.
     */
    public static final <T> T runBlocking(@NotNull CoroutineContext context, @NotNull Function2<? super CoroutineScopeCompat, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
        return CoroutineBridge.runBlocking(context, block);
    }

    @NotNull
    public static final JobCompat launch(@NotNull CoroutineScopeCompat scope, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScopeCompat, ? super Continuation<? super Unit>, ? extends Object> block) {
        return CoroutineBuildersKt.launch(scope, context, start, block);
    }

    @Nullable
    public static final <T> Object coroutineScope(@NotNull CoroutineDispatcher parent, @NotNull Function2<? super CoroutineScopeCompat, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
        // Forwards a dispatcher, not a full context, to runWithContext. The Object return follows
        // the Kotlin convention for suspend calls from Java: it is either the result or a
        // suspension signal, with the value delivered later through completion.
        return CoroutineBuildersKt.runWithContext(parent, block, completion);
    }

    @Nullable
    public static final <T> Object withContext(@NotNull CoroutineContext context, @NotNull Function2<? super CoroutineScopeCompat, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
        // The same Object-or-suspension return applies here, with the value delivered through
        // completion.
        return CoroutineBuildersKt.withContext(context, block, completion);
    }

    public static Object runBlockingDefaults(CoroutineContext context, Function2 block, int mask, Object marker) throws InterruptedException {
        // Unlike runBlocking, this variant returns a plain Object, leaving the cast to the caller.
        return CoroutineBridge.runBlocking$default(context, block, mask, marker);
    }

    @NotNull
    public static final <T> DeferredCompat<T> async(@NotNull CoroutineScopeCompat scope, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScopeCompat, ? super Continuation<? super T>, ? extends Object> block) {
        return CoroutineBuildersKt.async(scope, context, start, block);
    }

    /**
     * The raw DeferredCompat loses its result type, so callers must cast the awaited value.
     */
    public static DeferredCompat asyncDefaults(CoroutineScopeCompat scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
        return CoroutineBuildersKt.asyncDefaults(scope, context, start, block, mask, marker);
    }
}
