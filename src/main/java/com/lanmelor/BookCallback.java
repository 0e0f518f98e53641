package com.lanmelor;

/** Receives the events of a book or chapter load task: an event code and its values. */
public interface BookCallback {
    void onEvent(int event, Object... args);
}
