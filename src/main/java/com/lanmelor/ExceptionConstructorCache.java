/*
 * Caches one Throwable-to-Throwable function per exception class, built by
 * ExceptionConstructors.create, in a shared weak map guarded by a read-write lock. mapperFor first
 * looks the class up under the read lock. On a miss it releases any read holds the thread has,
 * takes the write lock, checks again, and builds and stores the mapper. It then restores those
 * read holds before it releases the write lock. Weak keys let an entry be dropped once its class
 * is no longer reachable.
 */
package com.lanmelor;

import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ExceptionConstructorCache extends ExceptionMapper {

    @NotNull
    public static final ExceptionConstructorCache INSTANCE;
    @NotNull
    public static final ReentrantReadWriteLock cacheLock;
    @NotNull
    public static final WeakHashMap<Class<? extends Throwable>, Function1<Throwable, Throwable>> constructorCache;

    static {
        INSTANCE = new ExceptionConstructorCache();
        cacheLock = new ReentrantReadWriteLock();
        constructorCache = new WeakHashMap<>();
    }

    @Override
    @NotNull
    public Function1<Throwable, Throwable> mapperFor(@NotNull Class<? extends Throwable> exceptionClass) {
        ReentrantReadWriteLock lock = cacheLock;
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        readLock.lock();

        Function1<Throwable, Throwable> mapper;
        try {
            mapper = constructorCache.get(exceptionClass);
        } finally {
            readLock.unlock();
        }

        if (mapper == null) {
            // Read locks held by this thread must be released before the write lock can be taken
            ReentrantReadWriteLock.ReadLock heldReadLock = lock.readLock();
            // A thread that holds the write lock can take it again, so its read holds are kept and
            // the count is 0. Otherwise every read hold must go, because a read lock cannot be
            // upgraded to the write lock. For example, a caller holding two nested read locks gets
            // 2 here and two unlocks.
            int readHoldCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
            for (int i = 0; i < readHoldCount; i++) {
                heldReadLock.unlock();
            }

            ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
            writeLock.lock();

            try {
                // Another thread may have stored a mapper between the read unlock and the write
                // lock, so the map is checked again to avoid building a second one.
                Function1<Throwable, Throwable> cached = constructorCache.get(exceptionClass);
                if (cached != null) {
                    return cached;
                }
                mapper = ExceptionConstructors.create(exceptionClass);
                constructorCache.put(exceptionClass, mapper);
            } finally {
                // Read holds are taken back while the write lock is still held, which the lock
                // allows, so the caller's lock state is the same after a return or an exception.
                for (int i = 0; i < readHoldCount; i++) {
                    heldReadLock.lock();
                }

                writeLock.unlock();
            }
        }

        return mapper;
    }
}
