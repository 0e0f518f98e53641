package com.lanmelor;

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
        this.source = ArgumentChecks.checkNotNull(source);
        this.event = ArgumentChecks.checkNotNull(event);
    }

    /** Returns the wrapped event. */
    public Object getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return ToStringHelpers.forObject(this).add("source", source)
                .add("event", event).toString();
    }

    /**
     * Returns the source associated with the wrapped event.
     */
    public Object getSource() {
        return source;
    }
}
