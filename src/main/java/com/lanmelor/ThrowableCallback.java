/*
 * Lock-free coroutine list node that is also a function of a Throwable, with an abstract handler
 * for it.
 */
package com.lanmelor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import org.jetbrains.annotations.Nullable;

public abstract class ThrowableCallback extends LockFreeLinkedListNode implements Function1<Throwable, Unit> {
    public abstract void handleThrowable(@Nullable Throwable th);
}
