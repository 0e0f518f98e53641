package com.lanmelor;

/** The host's hook into the aggregate search (AggregateSearchManager): the search page opened, and its events. */
public interface SearchListener {
    void onEvent(String event);

    void onStart();
}
