package com.lanmelor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Usable as a Kotlin Throwable-to-Unit function. Subclasses supply handleThrowable, which may
 * receive null.
 */
public abstract class ThrowableCallback extends CallbackBase implements Function1<Throwable, Unit> {
    public abstract void handleThrowable(@Nullable3 Throwable th);
}
