package com.lanmelor;

/**
 * Posts named reader events ("reader_download_complete", ...) on the novel event bus.
 */
public class EventNotifier {
    public static final EventNotifier instance = new EventNotifier();

    public static EventNotifier getInstance() {
        return instance;
    }

    public void notifyEvent(String name) {
        InstanceProvider.getInstance().eventBus.post(name);
    }
}
