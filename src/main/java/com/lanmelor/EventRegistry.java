package com.lanmelor;

/**
 * The novel event bus seen from its subscribers (CursorUtils registers them).
 */
public class EventRegistry {
    public static final EventRegistry INSTANCE = new EventRegistry();

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    public void unregister(Object subscriber) {
        CursorUtils.unregisterEventHandler(subscriber);
    }
}
