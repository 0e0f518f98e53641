/*
 * Static logging front end: each level method drops a null message, asks the current delegate
 * whether its priority passes, then hands the tag and message to the delegate. The threshold is
 * held in the static logLevel and the output target in the static logDelegate. Both can be
 * replaced at any time and are shared by every caller. By default the delegate forwards to
 * android.util.Log, and the one-argument overloads use the fixed tag.
 */
package com.lanmelor;

import android.util.Log;

public class AppLogger {
    /**
     * Tag used by the one-argument overloads.
     */
    public static final String TAG = "Logger";

    /**
     * Threshold compared by isLoggable: a call logs when its priority is at least this value. The
     * default 4 passes info (4), warn (5) and error (6) but drops verbose (2) and debug (3).
     */
    public static int logLevel = 4;

    public static LogDelegate logDelegate = AndroidLogDelegate.getInstance();

    /**
     * Every method here does nothing by default, so a subclass overrides only the levels it wants
     * printed. isLoggable reads the static level unless a subclass overrides it.
     */
    public static abstract class LogDelegate {
        public void debug(String tag, String message) {
        }

        public void debugLegacy(String tag, String message) {
        }

        public void debugThrowable(String tag, String message, Throwable throwable) {
        }

        public void error(String tag, String message) {
        }

        public void errorThrowable(String tag, String message, Throwable throwable) {
        }

        public void info(String tag, String message) {
        }

        public void infoThrowable(String tag, String message, Throwable throwable) {
        }

        public boolean isLoggable(int priority) {
            return AppLogger.getLogLevel() <= priority;
        }

        public void verbose(String tag, String message) {
        }

        public void verboseThrowable(String tag, String message, Throwable throwable) {
        }

        public void warn(String tag, String message) {
        }

        public void warnThrowable(String tag, String message, Throwable throwable) {
        }
    }

    public static final class AndroidLogDelegate extends LogDelegate {

        /**
         * The static field is created when the JVM initializes this holder class, which it does
         * once and under its own lock.
         */
        public static class InstanceHolder {
            public static final AndroidLogDelegate instance = new AndroidLogDelegate();

            public static AndroidLogDelegate getInstance() {
                return instance;
            }
        }

        @Override // com.lanmelor.AppLogger.LogDelegate
        public void verbose(String tag, String message) {
            Log.v(tag, message);
        }

        @Override // com.lanmelor.AppLogger.LogDelegate
        public void verboseThrowable(String tag, String message, Throwable throwable) {
            Log.v(tag, message, throwable);
        }

        @Override // com.lanmelor.AppLogger.LogDelegate
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }

        @Override // com.lanmelor.AppLogger.LogDelegate
        public void debugThrowable(String tag, String message, Throwable throwable) {
            Log.d(tag, message, throwable);
        }

        @Override // com.lanmelor.AppLogger.LogDelegate
        public void info(String tag, String message) {
            Log.i(tag, message);
        }

        @Override // com.lanmelor.AppLogger.LogDelegate
        public void infoThrowable(String tag, String message, Throwable throwable) {
            Log.i(tag, message, throwable);
        }

        @Override // com.lanmelor.AppLogger.LogDelegate
        public void warn(String tag, String message) {
            Log.w(tag, message);
        }

        @Override // com.lanmelor.AppLogger.LogDelegate
        public void warnThrowable(String tag, String message, Throwable throwable) {
            Log.w(tag, message, throwable);
        }

        @Override // com.lanmelor.AppLogger.LogDelegate
        public void error(String tag, String message) {
            Log.e(tag, message);
        }

        @Override // com.lanmelor.AppLogger.LogDelegate
        public void errorThrowable(String tag, String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }

        public AndroidLogDelegate() {
        }

        public static AndroidLogDelegate getInstance() {
            return InstanceHolder.getInstance();
        }
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogDelegate(LogDelegate delegate) {
        logDelegate = delegate;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    /**
     * Reads logLevel directly, so it ignores any isLoggable override in a custom delegate.
     */
    public static boolean isDebugEnabled() {
        return logLevel <= 3;
    }

    /**
     * Returns the part after the last occurrence of the searched character, or the whole name when
     * that character is absent. A null name throws.
     */
    public static String getSimpleClassName(String className) {
        int i = className.lastIndexOf(46);
        if (i < 0) {
            return className;
        }
        return className.substring(i + 1);
    }

    // Logs the caller chain, skipping this method's own frame.
    public static void logStackTrace(String tag, int maxDepth) {
        // The exception is thrown only to capture the current stack, in which frame 0 is this
        // method. The loop stops before min(maxDepth, length), so maxDepth 4 yields frames 1 to 3
        // joined by newlines.
        try {
            throw new Exception();
        } catch (Exception ex) {
            StackTraceElement[] trace = ex.getStackTrace();
            StringBuilder msg = new StringBuilder();
            for (int i = 1; i < Math.min(maxDepth, trace.length); i++) {
                if (i > 1) {
                    msg.append("\n");
                }
                String name = getSimpleClassName(trace[i].getClassName());
                msg.append(name).append(".").append(trace[i].getMethodName());
            }
            // Sent at verbose priority, so nothing appears unless logLevel is 2 or lower.
            verbose(tag, msg.toString());
        }
    }

    public static void verbose(String message) {
        verbose(TAG, message);
    }

    public static void verbose(String tag, String message) {
        // The null check comes first, so a null message never reaches the delegate, whatever the
        // level.
        if (message != null && logDelegate.isLoggable(2)) {
            logDelegate.verbose(tag, message);
        }
    }

    public static void verboseThrowable(String tag, String message, Throwable throwable) {
        // The throwable variants log when either the message or the throwable is non-null; only
        // the case where both are null is dropped.
        if ((message != null || throwable != null) && logDelegate.isLoggable(2)) {
            logDelegate.verboseThrowable(tag, message, throwable);
        }
    }

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        if (message != null && logDelegate.isLoggable(3)) {
            logDelegate.debug(tag, message);
        }
    }

    @Deprecated
    public static void debugLegacy(String tag, String message) {
        // Unlike debug, this passes a null message on. AndroidLogDelegate does not override
        // debugLegacy, so with that delegate this prints nothing.
        if (logDelegate.isLoggable(3)) {
            logDelegate.debugLegacy(tag, message);
        }
    }

    public static void debugThrowable(String tag, String message, Throwable throwable) {
        if ((message != null || throwable != null) && logDelegate.isLoggable(3)) {
            logDelegate.debugThrowable(tag, message, throwable);
        }
    }

    @Deprecated
    public static void debugLegacy(String message) {
        debugLegacy(TAG, message);
    }

    public static void info(String message) {
        info(TAG, message);
    }

    public static void info(String tag, String message) {
        if (message != null && logDelegate.isLoggable(4)) {
            logDelegate.info(tag, message);
        }
    }

    public static void infoThrowable(String tag, String message, Throwable throwable) {
        if ((message != null || throwable != null) && logDelegate.isLoggable(4)) {
            logDelegate.infoThrowable(tag, message, throwable);
        }
    }

    public static void error(String message) {
        // Routes through errorWithTag with the default tag.
        errorWithTag(TAG, message);
    }

    public static void errorWithTag(String tag, String message) {
        if (message != null && logDelegate.isLoggable(6)) {
            logDelegate.error(tag, message);
        }
    }

    public static void errorThrowable(String tag, String message, Throwable throwable) {
        if ((message != null || throwable != null) && logDelegate.isLoggable(6)) {
            logDelegate.errorThrowable(tag, message, throwable);
        }
    }

    public static void warn(String message) {
        warn(TAG, message);
    }

    public static void warn(String tag, String message) {
        if (message != null && logDelegate.isLoggable(5)) {
            logDelegate.warn(tag, message);
        }
    }

    public static void warnThrowable(String tag, String message, Throwable ex) {
        if ((message != null || ex != null) && logDelegate.isLoggable(5)) {
            logDelegate.warnThrowable(tag, message, ex);
        }
    }

    /**
     * The exception is created only to render its stack as text. Output needs logLevel 3 or lower
     * and then passes error's usual checks.
     */
    public static void logIllegalState(String message) {
        if (isDebugEnabled()) {
            error(Log.getStackTraceString(new IllegalStateException(message)));
        }
    }

    /**
     * printStackTrace runs for any non-null throwable, whatever the level. Only in debug is the
     * throwable also wrapped as the cause of a new exception and logged at error priority.
     */
    public static void logThrowable(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            if (isDebugEnabled()) {
                error(Log.getStackTraceString(new RuntimeException("Error! Now in debug, we alert to you to correct it !", throwable)));
            }
        }
    }
}
