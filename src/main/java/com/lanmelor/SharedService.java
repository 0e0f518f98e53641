package com.lanmelor;

/**
 * Shared services of the novel pages, created once by InstanceProvider; it holds the event bus.
 */
public class SharedService {
    public static SharedService instance;

    public final SharedServiceDelegate delegate;
    public final RxBus eventBus = new RxBus();

    public SharedService(SharedServiceDelegate delegate, Object unused) {
        this.delegate = delegate;
    }

    /** Subscribers that wait for an answer (e.g. the reader's speech-model request) until unregistered. */
    public final java.util.Set<Object> waiting = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    public void register(Object subscriber) {
        if (subscriber != null) {
            waiting.add(subscriber);
        }
    }

    /**
     * Drops every event listener the subscriber registered.
     */
    public void unregister(Object subscriber) {
        waiting.remove(subscriber);
        eventBus.unregister(subscriber);
    }

    /**
     * The host's part of opening the reading history: NovelUtility.openHistory has already opened
     * the history page, and this app's host adds nothing to it.
     */
    public void openHistory(android.content.Context context) {
    }
}
