package com.lanmelor;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.base.Ticker;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.TimeUnit;

/**
 * Measures elapsed time in nanoseconds, read from a {@link Ticker}.
 *
 * <p>Starting a stopwatch that is already running, or stopping one that is
 * already stopped, is an error.
 */
@CheckedAnnotation
@GwtCompatible(emulated = true)
public final class Stopwatch {
  public final Ticker ticker;
  public boolean running;
  /**
   * Holds time from finished runs only. While running, the current run is added from startTick on
   * each read.
   */
  public long elapsedNanos;
  /**
   * Only meaningful while running. reset leaves it alone, and the next start overwrites it.
   */
  public long startTick;

  /**
   * Creates (but does not start) a new stopwatch using the system ticker
   * as its time source.
   */
  public static Stopwatch createUnstarted() {
    return new Stopwatch();
  }

  /**
   * Creates (but does not start) a new stopwatch, using the specified time
   * source.
   */
  public static Stopwatch createUnstarted(Ticker ticker) {
    return new Stopwatch(ticker);
  }

  /**
   * Creates (and starts) a new stopwatch using the specified time source.
   */
  public static Stopwatch createStarted(Ticker ticker) {
    return new Stopwatch(ticker).start();
  }

  /**
   * Creates (and starts) a new stopwatch using the system ticker
   * as its time source.
   */
  public static Stopwatch createStarted() {
    return new Stopwatch().start();
  }


  public Stopwatch() {
    this.ticker = Ticker.systemTicker();
  }


  public Stopwatch(Ticker ticker) {
    this.ticker = Preconditions.checkNotNull(ticker, "ticker");
  }

  /**
   * Returns {@code true} if {@link #start()} has been called on this stopwatch,
   * and {@link #stop()} has not been called since the last call to {@code
   * start()}.
   */
  public boolean isRunning() {
    return running;
  }

  /**
   * Starts the stopwatch.
   */
  @CanIgnoreReturnValue
  public Stopwatch start() {
    Preconditions.checkState(!running, "This stopwatch is already running.");
    running = true;
    startTick = ticker.read();
    return this;
  }

  /**
   * Stops the stopwatch. Future reads will return the fixed duration that had
   * elapsed up to this point.
   */
  @CanIgnoreReturnValue
  public Stopwatch stop() {
    // Read before the state check so the interval ends at the call itself. A stopped watch still
    // throws.
    long tick = ticker.read();
    Preconditions.checkState(running, "This stopwatch is already stopped.");
    running = false;
    // Adding lets runs accumulate. For example, a 3 ms run then a 2 ms run gives 5 ms.
    elapsedNanos += tick - startTick;
    return this;
  }

  /**
   * Sets the elapsed time for this stopwatch to zero, and places it in a
   * stopped state.
   */
  @CanIgnoreReturnValue
  public Stopwatch reset() {
    elapsedNanos = 0;
    running = false;
    return this;
  }

  /**
   * While running, the current run is added. For example, startTick 100, now 160 and 40 stored
   * give 100.
   */
  public final long elapsedNanos() {
    return running ? ticker.read() - startTick + elapsedNanos : elapsedNanos;
  }

  /**
   * Returns the current elapsed time shown on this stopwatch, expressed
   * in the desired time unit, with any fraction rounded down.
   */
  public long elapsed(TimeUnit desiredUnit) {
    // Fractions are dropped: 1,999,999 ns in milliseconds gives 1.
    return desiredUnit.convert(elapsedNanos(), TimeUnit.NANOSECONDS);
  }


  /** Returns a string representation of the current elapsed time. */
  @Override public String toString() {
    long nanos = elapsedNanos();

    // The largest unit holding at least one whole unit is chosen. For example, 1,500,000 ns gives
    // milliseconds and a value of 1.5.
    TimeUnit unit = chooseUnit(nanos);
    double value = (double) nanos / TimeUnit.NANOSECONDS.convert(1, unit);

    return NumberFormatter.format(value) + " " + abbreviate(unit);
  }

  /**
   * Zero or negative input falls through to NANOSECONDS.
   */
  public static TimeUnit chooseUnit(long nanos) {
    if (TimeUnit.DAYS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.DAYS;
    }
    if (TimeUnit.HOURS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.HOURS;
    }
    if (TimeUnit.MINUTES.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.MINUTES;
    }
    if (TimeUnit.SECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.SECONDS;
    }
    if (TimeUnit.MILLISECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.MILLISECONDS;
    }
    if (TimeUnit.MICROSECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.MICROSECONDS;
    }
    return TimeUnit.NANOSECONDS;
  }

  public static String abbreviate(TimeUnit unit) {
    switch (unit) {
      case DAYS:
        return "d";
      case HOURS:
        return "h";
      case MINUTES:
        return "min";
      case NANOSECONDS:
        return "ns";
      case MICROSECONDS:
        return "\u03bcs"; // μs
      case MILLISECONDS:
        return "ms";
      case SECONDS:
        return "s";
      default:
        // All seven TimeUnit constants are handled above.
        throw new AssertionError();
    }
  }
}
