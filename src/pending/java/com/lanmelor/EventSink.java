package com.lanmelor;

/** Takes an event to hand to its handler later (EventQueueRunner runs them one by one on its executor). */
public interface EventSink {
    void enqueue(Object event, EventHandler2 handler);
}
