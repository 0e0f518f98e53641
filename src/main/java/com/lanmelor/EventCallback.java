package com.lanmelor;

/**
 * Receives the events of one type that a host subscribed to through EventDispatcher.subscribe.
 */
public interface EventCallback<T> {
    default void onEvent(T event) {
    }
}
