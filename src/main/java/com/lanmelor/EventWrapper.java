package com.lanmelor;

import com.google.common.base.MoreObjects;

import com.google.common.base.Preconditions;

/**
 * Holds an event together with the object that posted it.
 */
@NonNullByDefault3
public class EventWrapper {
    public final Object source;
    public final Object event;

    /**
     * Creates a new EventWrapper wrapping the given event.
     *
     * @param source the object broadcasting the event.
     * @param event the wrapped event.
     */
    public EventWrapper(Object source, Object event) {
        // Both arguments go through checkNotNull before being stored. The fields are final, so a
        // wrapper's source and event never change.
        this.source = Preconditions.checkNotNull(source);
        this.event = Preconditions.checkNotNull(event);
    }

    /** Returns the wrapped event. */
    public Object getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("source", source)
                .add("event", event).toString();
    }

    /**
     * Returns the source associated with the wrapped event.
     */
    public Object getSource() {
        return source;
    }
}
