package com.lanmelor;

/**
 * Adds label, URL, timeout and listener accessors to file acceptance and appending.
 */
public interface MediaSource<E> extends FileAcceptor<E>, Appender {
    String getLabel();

    long getTimeoutMillis();

    ReadingTimer getBody();

    String getUrl();

    void setTimeoutMillis(long timeoutMillis);

    void setListener(SourceListener<E> listener);
}
