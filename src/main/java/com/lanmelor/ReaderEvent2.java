package com.lanmelor;

import novel.sdk.reader.core.service.ReaderEvent;
import novel.sdk.reader.core.service.ServiceHolder;

/** A reader event with its parameters, sent to the host's event sink when run (on the reader's main thread). */
public class ReaderEvent2 implements Runnable {
    public final ReaderEvent event;
    public final String[] params;

    public ReaderEvent2(ReaderEvent event, String... params) {
        this.event = event;
        this.params = params;
    }

    @Override
    public void run() {
        EventSink2 sink = ServiceHolder.sInstance.eventSink;
        if (sink != null) {
            sink.onEvent2(event, params);
        }
    }
}
