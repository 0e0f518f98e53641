/*
 * Hands out one substitute logger per name, all feeding one shared event queue, and exposes
 * snapshots of the loggers and the queue so queued events can be drained later.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

public class DefaultSessionManager implements ILoggerFactory {
    public volatile boolean closed = false;
    public final Map<String, SubstituteLogger> sessions = new ConcurrentHashMap<>();
    public final LinkedBlockingQueue<SubstituteLoggingEvent> eventQueue = new LinkedBlockingQueue<>();

    @Override
    public synchronized Logger getLogger(String sessionId) {
        // The closed flag is copied when a logger is created, so close() only affects loggers made
        // after it; asking again for a known name returns the same logger.
        return sessions.computeIfAbsent(sessionId, id -> new SubstituteLogger(id, eventQueue, closed));
    }

    public LinkedBlockingQueue<SubstituteLoggingEvent> getEventQueue() {
        return eventQueue;
    }

    public List<String> getSessionIds() {
        return new ArrayList<>(sessions.keySet());
    }

    public List<SubstituteLogger> getSessions(){
       return new ArrayList<>(sessions.values());
    }

    public void close() {
        closed = true;
    }

    public void clearAll() {
        sessions.clear();
        eventQueue.clear();
    }
}
