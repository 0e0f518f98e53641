package com.lanmelor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Marker;
import org.slf4j.event.KeyValuePair;
import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

/**
 * A data type representing a logging event.
 *
 * 日志事件Entry类
 */
public class LogEvent3 implements LoggingEvent {

    public long timeStamp;

    /**
     * name of the logger
     */
    public String loggerName;

    /**
     * 日志消息
     */
    public String message;

    /**
     * The name of the thread.
     */
    public String threadName;

    public Throwable throwable;

    /**
     * Level of logging event.
     */
    public Level level;

    /**
     * Stays null until addMarker gets a non-null marker, so getMarkers can return null.
     */
    public List<Marker> markers;

    /**
     * 扩展的键值对
     */
    public List<KeyValuePair> keyValuePairs;

    public Object[] argumentArray;

    public SubstituteLogger loggerContext;

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    @Override
    public Throwable getThrowable() {
        return throwable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setArgumentArray(Object[] argumentArray) {
        this.argumentArray = argumentArray;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public SubstituteLogger getLoggerContext() {
        return loggerContext;
    }

    /**
     * Add a marker to the event. If no markers are currently associated with the event a new list will be
     * instantiated with the specified <code>marker</code> element as the first element.
     *
     * @param marker the Marker to be added.
     */
    public void addMarker(Marker marker) {
        // Null markers are dropped, never stored.
        if (marker == null) {
            return;
        }

        if (this.markers == null) {
            // The list is created on the first marker, so events without markers keep markers
            // null.
            markers = new ArrayList<Marker>(2);
        }

        markers.add(marker);
    }

    public void setLoggerContext(SubstituteLogger loggerContext) {
        this.loggerContext = loggerContext;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public Object[] getArgumentArray() {
        return argumentArray;
    }

    @Override
    public List<Object> getArguments() {
        // Returns null, not an empty list, when no argument array was set.
        if (argumentArray == null) {
            return null;
        } else {
            // Arrays.asList gives a fixed-size view backed by argumentArray: writes to the array
            // show through, and add or remove throws.
            return Arrays.asList(argumentArray);
        }
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public String getLoggerName() {
        return loggerName;
    }

    @Override
    public List<Marker> getMarkers() {
        return markers;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getThreadName() {
        return threadName;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public List<KeyValuePair> getKeyValuePairs() {
        return keyValuePairs;
    }
}
