package novel.sdk.reader.core.service;

import com.lanmelor.EventSink2;

/**
 * Single-instance enum. eventSink is a shared mutable slot and is null until assigned.
 */
public enum ServiceHolder {
    sInstance;

    public EventSink2 eventSink;

    ServiceHolder() {
    }
}
