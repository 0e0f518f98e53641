/*
 * Static wrappers that read or write an AtomicInteger. A getCount followed by a setCount is two
 * separate atomic steps, not one update.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicIntegerHelper {
    public final static int getCount(@NotNull AtomicInteger atomicInteger) {
        return atomicInteger.get();
    }

    public final static void setCount(@NotNull AtomicInteger atomicInteger, int count) {
        atomicInteger.set(count);
    }
}
