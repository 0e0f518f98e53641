package com.lanmelor;

/** Where MetricsReporter keeps its metric entries, by key, until they are sent. */
public interface EntryCache {
    MetricEntry get(String key);

    void insert(String key, MetricEntry entry);

    void update(String key, MetricEntry entry);
}
