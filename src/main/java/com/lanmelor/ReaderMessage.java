package com.lanmelor;

/** A named message of the reader to its host (event id and data), sent when run. */
public class ReaderMessage implements Runnable {
    public final String id;
    public final String data;

    public ReaderMessage(String id, String data) {
        this.id = id;
        this.data = data;
    }

    @Override
    public void run() {
        AdProvider host = AdUtils.getAdProvider();
        if (host != null) {
            host.sendEvent(id, data);
        }
    }
}
