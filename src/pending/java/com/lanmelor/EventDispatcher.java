package com.lanmelor;

public class EventDispatcher {
    public MessageController bus;
    public static volatile EventDispatcher _instance;
    public EventDispatcher(MessageController bus, DispatcherConfig keep) {
        this.bus = bus;
    }

    /**
     * It is synchronized, so posts through one dispatcher reach the bus one at a time.
     */
    public synchronized void post(Object event) {
        bus.dispatch(event);
    }

    public <T> void subscribe(Object host, Class type, EventCallback<T> callback) {
        bus.register(host, type, 0, callback);
    }
}
