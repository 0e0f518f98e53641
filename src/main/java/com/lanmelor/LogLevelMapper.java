/*
 * Maps a logback event's level to a syslog severity number: debug and trace give 7, info 6, warn
 * 4, error 3.
 */
package com.lanmelor;

import ch.qos.logback.classic.Level;

public class LogLevelMapper {

    static public int toSyslogPriority(LogEvent2 event) {
        Level level = event.getLevel();
        int levelInt = level.levelInt;
        switch (levelInt) {
            case Level.DEBUG_INT:
            case Level.TRACE_INT:
                return 7;
            case Level.INFO_INT:
                return 6;
            case Level.WARN_INT:
                return 4;
            case Level.ERROR_INT:
                return 3;
            // Levels outside these five, such as OFF or ALL, have no mapping and raise
            // IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Level "
                        + level + " is not a valid level for a printing method");
        }

    }
}
