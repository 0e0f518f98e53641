package com.lanmelor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;
import org.jetbrains.annotations.Nullable;

/**
 * Static entry points with no logic of their own. Each call forwards its arguments unchanged to
 * CoroutineBuildersKt or CoroutineBridge, so behaviour lives entirely in those classes.
 */
public final class CoroutineHelpersKt {
    /**
     * mask and marker are passed through untouched. This variant takes raw types, unlike launch
     * below.
     */
    public static JobCompat launchDefaults(CoroutineScopeCompat scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
        return CoroutineBuildersKt.launchDefaults(scope, context, start, block, mask, marker);
    }

    /**
     * Blocks the calling thread until block completes and can throw InterruptedException.
     */
    public static final <T> T runBlocking(@NonNull2 CoroutineContext context, @NonNull2 Function2<? super CoroutineScopeCompat, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
        return CoroutineBridge.runBlocking(context, block);
    }

    @NonNull2
    public static final JobCompat launch(@NonNull2 CoroutineScopeCompat scope, @NonNull2 CoroutineContext context, @NonNull2 CoroutineStart start, @NonNull2 Function2<? super CoroutineScopeCompat, ? super Continuation<? super Unit>, ? extends Object> block) {
        return CoroutineBuildersKt.launch(scope, context, start, block);
    }

    /**
     * Returns Object rather than T, exactly as runWithContext returns it.
     */
    @Nullable
    public static final <T> Object coroutineScope(@NonNull2 CoroutineParent parent, @NonNull2 Function2<? super CoroutineScopeCompat, ? super Continuation<? super T>, ? extends Object> block, @NonNull2 Continuation<? super T> completion) {
        return CoroutineBuildersKt.runWithContext(parent, block, completion);
    }

    @Nullable
    public static final <T> Object withContext(@NonNull2 CoroutineContext context, @NonNull2 Function2<? super CoroutineScopeCompat, ? super Continuation<? super T>, ? extends Object> block, @NonNull2 Continuation<? super T> completion) {
        return CoroutineBuildersKt.withContext(context, block, completion);
    }

    public static Object runBlockingDefaults(CoroutineContext context, Function2 block, int mask, Object marker) throws InterruptedException {
        return CoroutineBridge.runBlockingDefaults(context, block, mask, marker);
    }

    @NonNull2
    public static final <T> DeferredCompat<T> async(@NonNull2 CoroutineScopeCompat scope, @NonNull2 CoroutineContext context, @NonNull2 CoroutineStart start, @NonNull2 Function2<? super CoroutineScopeCompat, ? super Continuation<? super T>, ? extends Object> block) {
        return CoroutineBuildersKt.async(scope, context, start, block);
    }

    public static DeferredCompat asyncDefaults(CoroutineScopeCompat scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
        return CoroutineBuildersKt.asyncDefaults(scope, context, start, block, mask, marker);
    }
}
