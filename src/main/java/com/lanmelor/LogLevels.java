/*
 * Extends the SLF4J Logger with integer level constants and a log method taking a marker, caller
 * class name, level, message, arguments and throwable.
 */
package com.lanmelor;

import org.slf4j.Logger;
import org.slf4j.Marker;

public interface LogLevels extends Logger {

    int LEVEL_VERBOSE = 0;
    int LEVEL_INFO = 20;
    int LEVEL_DEBUG = 10;
    int LEVEL_WARN = 30;
    int LEVEL_ERROR = 40;

    void log(Marker marker, String fqcn, int level, String message, Object[] argArray, Throwable t);
}
