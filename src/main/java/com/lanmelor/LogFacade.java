/*
 * Declares a logging contract in which most methods take a message plus varargs arguments.
 * Variants add an int level, a list of strings, a Throwable, or a combination of these. No
 * implementation is given, so formatting and the meaning of each level are left to whoever
 * implements it.
 */
package com.lanmelor;

import java.util.List;

public interface LogFacade {
    void debug(String message, Object... args);

    void debugTagged(List<String> list, String message, Object... args);

    void error(String message, Object... args);

    void errorTagged(List<String> list, String message, Object... args);

    void errorWithThrowable(String message, Throwable throwable, Object... args);

    void info(String message, Object... args);

    void infoTagged(List<String> list, String message, Object... args);

    /**
     * These four level-taking methods share one signature and differ only by name, so a caller
     * must rely on each implementer's meaning.
     */
    void logAtLevel(int level, String message, Object... args);

    void logAtLevelChecked(int level, String message, Object... args);

    void logAtLevelDefault(int level, String message, Object... args);

    void logAtLevelPlain(int level, String message, Object... args);

    /**
     * The only method without varargs arguments, so the caller passes an already finished message.
     */
    void logMessage(String message);

    void logTagged(int level, List<String> list, String message, Object... args);

    void logTaggedDebug(int level, List<String> list, String message, Object... args);

    void logTaggedDefault(int level, List<String> list, String message, Object... args);

    void logTaggedLegacy(int level, List<String> list, String message, Object... args);

    void logTaggedStack(int level, List<String> list, String message, Object... args);

    void logTaggedThrowable(int level, List<String> list, String message, Throwable throwable, Object... args);

    void logThrowable(int level, String message, Throwable throwable, Object... args);

    void logWithLevel(int level, String message, Object... args);

    void verboseTagged(List<String> list, String message, Object... args);

    void warn(String message, Object... args);

    void warnTagged(List<String> list, String message, Object... args);

    void warnTaggedThrowable(List<String> list, String message, Throwable throwable, Object... args);

    void warnWithThrowable(String message, Throwable throwable, Object... args);

    void wtf(String message, Object... args);
}
