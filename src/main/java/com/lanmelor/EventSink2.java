package com.lanmelor;

import novel.sdk.reader.core.service.ReaderEvent;

/** Receives the reader's statistics events (implemented by NovelStatisticListenerImpl). */
public interface EventSink2 {

    void onEvent2(ReaderEvent event, String... values);
}
