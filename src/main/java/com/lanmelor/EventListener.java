package com.lanmelor;

/**
 * Single callback; each event arrives as a T.
 */
public interface EventListener<T> {

    void onEvent(T args);

}
