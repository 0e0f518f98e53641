package com.lanmelor;

/**
 * A callback for one kind of event; same shape as EventListener.
 */
public interface EventSource<T> extends EventListener<T> {
}
