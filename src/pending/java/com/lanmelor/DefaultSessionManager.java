package com.lanmelor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Every session is created with the same shared event queue.
 */
public class DefaultSessionManager implements SessionManager{
    public volatile boolean closed = false;
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    public final LinkedBlockingQueue<LogEvent3> eventQueue = new LinkedBlockingQueue<>();

    @Override
    public synchronized SessionProvider getSession(String sessionId) {
        // An existing id returns its session unchanged. The closed value is passed when a session
        // is created, so a later close() leaves earlier sessions untouched.
        return sessions.computeIfAbsent(sessionId, id -> new Session(id, eventQueue,closed));
    }

    public LinkedBlockingQueue<LogEvent3> getEventQueue() {
        return eventQueue;
    }

    public List<String> getSessionIds() {
        return new ArrayList<>(sessions.keySet());
    }

    public List<Session> getSessions(){
       return new ArrayList<>(sessions.values());
    }

    public void close() {
        closed = true;
    }

    /**
     * Leaves the closed flag as it is.
     */
    public void clearAll() {
        sessions.clear();
        eventQueue.clear();
    }
}
