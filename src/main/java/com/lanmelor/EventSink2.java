package com.lanmelor;

import novel.sdk.reader.core.service.ReaderEvent;

public interface EventSink2 {

    void dispatch(ReaderEvent arg0, String[] arg1);

    void onEvent(ReaderEvent arg0, String arg1);

    void onEvent(ReaderEvent arg0, String[] arg1);

    void send(ReaderEvent arg0, String arg1);
}
