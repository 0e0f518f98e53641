/*
 * Contract for a source of type E that is also a FileAcceptor and logback ContextAware, exposing
 * label, URL, body, timeout and listener.
 */
package com.lanmelor;

import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;
import ch.qos.logback.core.spi.ContextAware;

public interface MediaSource<E> extends FileAcceptor<E>, ContextAware {
    String getLabel();

    long getTimeoutMillis();

    ReadingTimer getBody();

    String getUrl();

    void setTimeoutMillis(long timeoutMillis);

    void setListener(TimeBasedRollingPolicy<E> listener);
}
