package com.lanmelor;

import java.util.concurrent.TimeUnit;

/**
 * A rate limiter that hands out permits at a steady interval and keeps unused permits, up to a
 * maximum, for later callers. Bursty gives stored permits at once; WarmingUp makes stored permits
 * slower (up to coldFactor times the steady interval when all are stored), so a limiter that was
 * idle speeds up over the warm-up period.
 */
public abstract class SmoothPermitRateLimiter extends PermitRateLimiter {
    public double storedPermits;
    public double maxPermits;
    public double stableIntervalMicros;
    public long nextFreeTicketMicros = 0L;

    public SmoothPermitRateLimiter(SleepingStopwatch stopwatch) {
        super(stopwatch);
    }

    /** Stores the permits that the time since the next free ticket has earned. */
    public void resync(long nowMicros) {
        if (nowMicros > nextFreeTicketMicros) {
            storedPermits = Math.min(maxPermits, storedPermits + (nowMicros - nextFreeTicketMicros) / coolDownIntervalMicros());
            nextFreeTicketMicros = nowMicros;
        }
    }

    @Override
    public void doSetRate(double permitsPerSecond, long nowMicros) {
        resync(nowMicros);
        double oldMaxPermits = maxPermits;
        stableIntervalMicros = TimeUnit.SECONDS.toMicros(1L) / permitsPerSecond;
        updateMaxPermits(permitsPerSecond, oldMaxPermits);
    }

    @Override
    public double computeStableRate() {
        return TimeUnit.SECONDS.toMicros(1L) / stableIntervalMicros;
    }

    @Override
    public long nextFreeTicketMicros(long nowMicros) {
        return nextFreeTicketMicros;
    }

    /** Reserves the permits; the caller may go at the returned time, the next caller pays for these. */
    @Override
    public long reserveEarliestAvailable(int permits, long nowMicros) {
        resync(nowMicros);
        long ready = nextFreeTicketMicros;
        double fromStore = Math.min(permits, storedPermits);
        long waitMicros = storedPermitsWaitMicros(storedPermits, fromStore) + (long) ((permits - fromStore) * stableIntervalMicros);
        nextFreeTicketMicros = waitMicros > Long.MAX_VALUE - nextFreeTicketMicros ? Long.MAX_VALUE : nextFreeTicketMicros + waitMicros;
        storedPermits -= fromStore;
        return ready;
    }

    public abstract void updateMaxPermits(double permitsPerSecond, double oldMaxPermits);

    /** The time that taking these permits out of the store costs. */
    public abstract long storedPermitsWaitMicros(double stored, double taken);

    /** The time in which one permit is stored. */
    public abstract double coolDownIntervalMicros();

    public static final class Bursty extends SmoothPermitRateLimiter {
        public final double maxBurstSeconds;

        public Bursty(SleepingStopwatch stopwatch, double maxBurstSeconds) {
            super(stopwatch);
            this.maxBurstSeconds = maxBurstSeconds;
        }

        @Override
        public void updateMaxPermits(double permitsPerSecond, double oldMaxPermits) {
            maxPermits = maxBurstSeconds * permitsPerSecond;
            storedPermits = oldMaxPermits == 0.0d ? 0.0d : storedPermits * maxPermits / oldMaxPermits;
        }

        @Override
        public long storedPermitsWaitMicros(double stored, double taken) {
            return 0L;
        }

        @Override
        public double coolDownIntervalMicros() {
            return stableIntervalMicros;
        }
    }

    public static final class WarmingUp extends SmoothPermitRateLimiter {
        public final long warmupMicros;
        public final double coldFactor;
        public double thresholdPermits;
        public double slope;

        public WarmingUp(SleepingStopwatch stopwatch, long warmupPeriod, TimeUnit unit, double coldFactor) {
            super(stopwatch);
            this.warmupMicros = unit.toMicros(warmupPeriod);
            this.coldFactor = coldFactor;
        }

        /** Half the warm-up passes at the steady rate below the threshold, the rest on the slope above it. */
        @Override
        public void updateMaxPermits(double permitsPerSecond, double oldMaxPermits) {
            double coldIntervalMicros = stableIntervalMicros * coldFactor;
            thresholdPermits = 0.5d * warmupMicros / stableIntervalMicros;
            maxPermits = thresholdPermits + 2.0d * warmupMicros / (stableIntervalMicros + coldIntervalMicros);
            slope = (coldIntervalMicros - stableIntervalMicros) / (maxPermits - thresholdPermits);
            // A new limiter starts cold (all permits stored, so the first ones are slow).
            storedPermits = oldMaxPermits == 0.0d ? maxPermits : storedPermits * maxPermits / oldMaxPermits;
        }

        @Override
        public long storedPermitsWaitMicros(double stored, double taken) {
            double aboveThreshold = Math.min(stored - thresholdPermits, taken);
            double micros = 0.0d;
            if (aboveThreshold > 0.0d) {
                // Each stored permit above the threshold costs the interval at its height on the slope.
                micros = aboveThreshold * (intervalAt(stored) + intervalAt(stored - aboveThreshold)) / 2.0d;
                taken -= aboveThreshold;
            }
            return (long) (micros + stableIntervalMicros * taken);
        }

        public double intervalAt(double permits) {
            return stableIntervalMicros + (permits - thresholdPermits) * slope;
        }

        @Override
        public double coolDownIntervalMicros() {
            return warmupMicros / maxPermits;
        }
    }
}
