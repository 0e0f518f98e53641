package com.lanmelor;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * These are plain get and set wrappers. Neither one is an atomic read-modify-write.
 */
public final class AtomicIntegerHelper {
    public final static int getCount(@NonNull2 AtomicInteger atomicInteger) {
        return atomicInteger.get();
    }

    public final static void setCount(@NonNull2 AtomicInteger atomicInteger, int count) {
        atomicInteger.set(count);
    }
}
