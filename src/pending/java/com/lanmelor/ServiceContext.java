/*
 * Contract for a named service context. It exposes an executor, a scheduled executor and their
 * config, a timeout, a payload, string properties, named extras, a handler and a scheduled future.
 * getProperty and getProperties are redeclared from PropertyHolder, and putProperty adds writing.
 */
package com.lanmelor;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public interface ServiceContext extends PropertyHolder {
    ExecutorConfig getExecutorConfig();

    ExecutorService getExecutorService();

    String getName();

    @Override
    String getProperty(String key);

    @Override
    Map<String, String> getProperties();

    ScheduledExecutorService getScheduledExecutorService();

    long getTimeout();

    Object getPayload();

    void setExtra(String key, Object value);

    void putProperty(String key, String value);

    void setHandler(Logger5 handler);

    void setName(String name);

    void setFuture(ScheduledFuture<?> future);

    Object getExtra(String key);
}
