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

    /**
     * Drops every event listener the subscriber registered.
     */
    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }
}
