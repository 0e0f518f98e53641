/*
 * Builds an uncaught-exception handler that logs the thread and throwable at SEVERE through
 * java.util.logging, then ends the process with status 1.
 */
package com.lanmelor;

import java.util.Locale;
import java.util.logging.Logger;

@NonNullByDefault3
@MarkerAnnotation2
@ThreadSafeAnnotation
public final class ExitOnCrash {

  @ClassMarker
  public static final class ExitOnCrashHandler implements Thread.UncaughtExceptionHandler {
    public static final Logger logger = Logger.getLogger(ExitOnCrashHandler.class.getName());
    /**
     * Exit goes through this instance, which createHandler fills with the current runtime.
     */
    public final Runtime runtime;

    public ExitOnCrashHandler(final Runtime runtime) {
      this.runtime = runtime;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
      try {
        logger.log(
            java.util.logging.Level.SEVERE,
            String.format(Locale.ROOT, "Caught an exception in %s.  Shutting down.", thread),
            throwable);
      } catch (RuntimeException | Error e) {
        System.err.println(throwable.getMessage());
        System.err.println(e.getMessage());
      } finally {
        // In finally, so the process exits whether or not logging succeeded.
        runtime.exit(1);
      }
    }
  }

  /**
   * Creates an UncaughtExceptionHandler that logs the exception and exits the process with status 1.
   */
  public static Thread.UncaughtExceptionHandler createHandler() {
    return new ExitOnCrashHandler(Runtime.getRuntime());
  }
}
