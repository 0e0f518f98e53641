package com.lanmelor;

/**
 * Ends the reader's listening on the novel event bus, by the key the listeners were registered under.
 */
public class EventNotifier {
    public static final EventNotifier instance = new EventNotifier();

    public static EventNotifier getInstance() {
        return instance;
    }

    /**
     * Ends the listening registered under key (registerEventHandler's subscriber, e.g.
     * "reader_download_complete" or ChapterTailAdHost.eventKey).
     */
    public void notifyEvent(Object key) {
        InstanceProvider.getInstance().unregister(key);
    }
}
