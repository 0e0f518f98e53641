/*
 * Buffers event records in memory and passes them in batches to EventStorage under one session
 * key. Events arrive through recordEvent or enqueue. After register, LogSendManager ticks call
 * onTimeEvent, and each tick runs flushIfNeeded. Muting drops new records and skips timed flushes.
 */
package com.lanmelor;

import android.content.Context;

import java.util.LinkedList;

import org.json.JSONObject;

public class EventQueueBuffer implements TimeEventListener {
    public final int flushSize;
    /**
     * Starts at 0, so until the first flush the interval test measures from zero.
     */
    public long lastFlushTime = 0;
    private static final int MAX_PENDING_EVENTS = 200;
    public final LinkedList<EventRecord> pendingEvents = new LinkedList<>();
    public final int flushIntervalMs;
    public EventStorage storage;
    public boolean muted = false;
    public String sessionKey;

    public EventQueueBuffer(Context context, String sessionKey) {
        this.flushSize = 5;
        this.flushIntervalMs = 120000;
        this.storage = EventStorage.getInstance(context);
        this.sessionKey = sessionKey;
    }

    // Flushes queued events when forced, when enough are queued or when the interval has passed.
    public boolean flushIfNeeded(final long timestamp, boolean force) {
        final int size = pendingEvents.size();
        // Nothing happens on an empty queue. For example, with 4 events queued and the last flush
        // 120001 ms ago, the interval clause alone triggers a flush.
        if (size > 0 && (force || size >= flushSize || timestamp - lastFlushTime > flushIntervalMs)) {
            // The timer resets before saving, so a save that throws still pushes the next timed
            // flush back.
            lastFlushTime = timestamp;
            LinkedList copy;
            // The queue is copied and cleared under the lock, so saveEvents runs without holding
            // it.
            synchronized (pendingEvents) {
                copy = new LinkedList(pendingEvents);
                pendingEvents.clear();
            }
            if (!CollectionUtils2.isNullOrEmpty(copy)) {
                // Every path returns true once a flush starts. A save that throws loses the batch,
                // because the queue was already cleared.
                try {
                    storage.saveEvents(sessionKey, copy);
                    return true;
                } catch (Exception e) {
                    return true;
                }
            }
            return true;
        }
        return false;
    }

    public void clearPending() {
        synchronized (pendingEvents) {
            pendingEvents.clear();
        }
    }

    public void register() {
        LogSendManager.getInstance().addListener(this);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void recordEvent(String category, String name, JSONObject params) {
        // A null params object drops the event instead of storing it.
        if (muted || params == null) {
            return;
        }
        EventRecord event = new EventRecord(sessionKey, category, name,
                params.toString(), System.currentTimeMillis());
        enqueue(event);
    }

    @Override
    public void onTimeEvent(long timestamp) {
        if (!muted) {
            flushIfNeeded(timestamp, false);
        }
    }

    public void enqueue(EventRecord event) {
        // At 200 pending events, a forced flush empties the queue before the new event is added.
        // This runs even while muted. The size check sits outside the lock, so the limit is
        // approximate under concurrent callers.
        if (pendingEvents.size() >= MAX_PENDING_EVENTS) {
            flushIfNeeded(System.currentTimeMillis(), true);
        }
        synchronized (pendingEvents) {
            pendingEvents.add(event);
        }
    }
}
