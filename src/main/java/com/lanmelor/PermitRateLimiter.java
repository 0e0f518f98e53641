/*
 * Abstract rate limiter handing out permits over time. Subclasses supply the scheduling through
 * doSetRate, computeStableRate, nextFreeTicketMicros and reserveEarliestAvailable, and this class
 * calls them under one lazily created mutex. The static factories build a Bursty or WarmingUp
 * variant over a SleepingStopwatch and set its rate before returning it. Acquiring first reserves
 * permits under the lock, which yields how long the caller must wait. It then sleeps that long
 * after releasing the lock, so other threads can reserve meanwhile. All times are microseconds
 * read from the stopwatch.
 */
package com.lanmelor;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;

@NonNullByDefault3
@ThreadSafeAnnotation
@MarkerAnnotation2
@ApiMarker
public abstract class PermitRateLimiter {
    public final SleepingStopwatch stopwatch;
    @CheckForNull
    public volatile Object mutex;

    /**
     * Abstracts reading elapsed micros and sleeping; the VisibleForTesting factories accept any
     * implementation in place of the default.
     */
    public static abstract class SleepingStopwatch {
        public abstract long readMicros();

        public abstract void sleepMicros(long micros);

        public static SleepingStopwatch createDefault() {
            return new SleepingStopwatch() {
                // Started at creation, so readMicros counts from when the default stopwatch was
                // built.
                public final Stopwatch stopwatch = Stopwatch.createStarted();

                @Override
                public void sleepMicros(long micros) {
                    // Zero or negative waits skip sleeping; an interrupt does not shorten a
                    // positive wait.
                    if (micros > 0) {
                        Uninterruptibles.sleepUninterruptibly(micros, TimeUnit.MICROSECONDS);
                    }
                }

                @Override
                public long readMicros() {
                    return this.stopwatch.elapsed(TimeUnit.MICROSECONDS);
                }
            };
        }
    }

    public static PermitRateLimiter create(double permitsPerSecond) {
        return createBursty(permitsPerSecond, SleepingStopwatch.createDefault());
    }

    @VisibleForTesting
    public static PermitRateLimiter createBursty(double permitsPerSecond, SleepingStopwatch stopwatch) {
        PermitRateLimiter limiter = new SmoothPermitRateLimiter.Bursty(stopwatch, 1.0d);
        limiter.setRate(permitsPerSecond);
        // The rate is set once here so the limiter is never handed out without one.
        return limiter;
    }

    public static PermitRateLimiter createWithWarmup(double permitsPerSecond, long warmupPeriod, TimeUnit unit) {
        // A zero warmup period is allowed; a negative one throws IllegalArgumentException.
        Preconditions.checkArgument(warmupPeriod >= 0, "warmupPeriod must not be negative: %s", warmupPeriod);
        return createWarmingUp(permitsPerSecond, warmupPeriod, unit, 3.0d, SleepingStopwatch.createDefault());
    }

    @VisibleForTesting
    public static PermitRateLimiter createWarmingUp(double permitsPerSecond, long warmupPeriod, TimeUnit unit, double coldFactor, SleepingStopwatch stopwatch) {
        PermitRateLimiter limiter = new SmoothPermitRateLimiter.WarmingUp(stopwatch, warmupPeriod, unit, coldFactor);
        limiter.setRate(permitsPerSecond);
        return limiter;
    }

    public PermitRateLimiter(SleepingStopwatch stopwatch) {
        this.stopwatch = Preconditions.checkNotNull(stopwatch);
    }

    public final void setRate(double permitsPerSecond) {
        boolean validRate = false;
        if (permitsPerSecond > 0.0d && !Double.isNaN(permitsPerSecond)) {
            validRate = true;
        }
        // Rates such as 0 or -2 throw IllegalArgumentException before the lock is taken.
        Preconditions.checkArgument(validRate, "rate must be positive");
        synchronized (getMutex()) {
            // The clock is read while holding the lock, so successive locked calls pass the
            // subclass timestamps in the order of their updates.
            doSetRate(permitsPerSecond, this.stopwatch.readMicros());
        }
    }

    public abstract void doSetRate(double permitsPerSecond, long nowMicros);

    @RetainedMarker
    public double getRate() {
        return getStableRate();
    }

    public final double getStableRate() {
        synchronized (getMutex()) {
            return computeStableRate();
        }
    }

    public abstract double computeStableRate();

    @Override
    public String toString() {
        // The root locale and one decimal place mean a rate of 2.5 prints
        // "RateLimiter[stableRate=2.5qps]".
        return String.format(Locale.ROOT, "RateLimiter[stableRate=%3.1fqps]", Double.valueOf(getStableRate()));
    }

    // Lock object, created lazily with double-checked locking.
    public final Object getMutex() {
        // The single volatile read serves the common case; the recheck inside synchronized(this)
        // lets only one mutex ever be published.
        Object mutex = this.mutex;
        if (mutex == null) {
            synchronized (this) {
                mutex = this.mutex;
                if (mutex == null) {
                    mutex = new Object();
                    this.mutex = mutex;
                }
            }
        }
        return mutex;
    }

    public final boolean canAcquire(long nowMicros, long timeoutMicros) {
        // For example, with the next ticket at 1500 and now at 1000, a 600 timeout gives 900 <=
        // 1000, which is true, and a 400 timeout gives 1100, which is false.
        return nextFreeTicketMicros(nowMicros) - timeoutMicros <= nowMicros;
    }

    @RetainedMarker
    public double acquire(int permits) {
        long microsToWait = reserveAndGetWait(permits);
        this.stopwatch.sleepMicros(microsToWait);
        // Converts the wait to seconds, so 250000 micros waited returns 0.25.
        return (1.0d * ((double) microsToWait)) / ((double) TimeUnit.SECONDS.toMicros(1));
    }

    public final long reserveAndGetWait(int permits) {
        // Validated before locking, so a zero or negative count fails without touching limiter
        // state.
        checkPermits(permits);
        synchronized (getMutex()) {
            return computeWaitMicros(permits, this.stopwatch.readMicros());
        }
    }

    public final long computeWaitMicros(int permits, long nowMicros) {
        // Clamped at zero: an earliest time of 900 with now at 1000 yields 0, not -100.
        return Math.max(reserveEarliestAvailable(permits, nowMicros) - nowMicros, 0L);
    }

    public boolean tryAcquire() {
        return tryAcquireWithin(1, 0, TimeUnit.MICROSECONDS);
    }

    public boolean tryAcquireCount(int permits) {
        return tryAcquireWithin(permits, 0, TimeUnit.MICROSECONDS);
    }

    public boolean tryAcquireTimed(long timeout, TimeUnit unit) {
        return tryAcquireWithin(1, timeout, unit);
    }

    public boolean tryAcquireWithin(int permits, long timeout, TimeUnit unit) {
        // Negative timeouts count as zero, so tryAcquire and tryAcquireCount succeed only if the
        // next ticket is not after now.
        long timeoutMicros = Math.max(unit.toMicros(timeout), 0L);
        checkPermits(permits);
        long microsToWait;
        synchronized (getMutex()) {
            long nowMicros = this.stopwatch.readMicros();
            // Fails without reserving anything when the wait would exceed the timeout.
            if (!canAcquire(nowMicros, timeoutMicros)) {
                return false;
            }
            microsToWait = computeWaitMicros(permits, nowMicros);
        }
        // The sleep happens outside the synchronized block, so other callers are not held up
        // during the wait.
        this.stopwatch.sleepMicros(microsToWait);
        return true;
    }

    public static void checkPermits(int permits) {
        Preconditions.checkArgument(permits > 0, "Requested permits (%s) must be positive", permits);
    }

    public abstract long nextFreeTicketMicros(long nowMicros);

    public abstract long reserveEarliestAvailable(int permits, long nowMicros);
}
