/*
 * Wraps one MessageController and forwards registration, lookup and event delivery to it. Every
 * posting alias ends in the synchronized post, so events sent through one dispatcher reach the
 * controller one at a time. Register, unregister and isRegistered go straight to the controller
 * without taking that lock.
 */
package com.lanmelor;

/**
 * The app's event bus: hosts register and get posted events in their @BusSubscriber methods
 * (see MessageController). The post aliases are the names callers use.
 */
public class EventDispatcher {
    public MessageController bus;
    public static volatile EventDispatcher _instance;
    public EventDispatcher(MessageController bus, DispatcherConfig keep) {
        this.bus = bus;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the locked second check stops two racing threads from each creating one.
     */
    public static EventDispatcher getInstance() {
        if (_instance == null) {
            synchronized (EventDispatcher.class) {
                if (_instance == null) {
                    _instance = new EventDispatcher(new MessageController(), new DispatcherConfig());
                }
            }
        }
        return _instance;
    }

    public void register(Object host) {
        bus.register(host);
    }

    public void unregister(Object host) {
        bus.unregister(host);
    }

    public boolean isRegistered(Object host) {
        return bus.isRegistered(host);
    }

    public synchronized void post(Object event) {
        bus.dispatch(event);
    }

    public void postEvent(Object event) {
        post(event);
    }

    public void dispatch(Object event) {
        post(event);
    }

    public void dispatchEvent(Object event) {
        post(event);
    }

    public void sendEvent(Object event) {
        post(event);
    }

    public void track(Object event) {
        post(event);
    }

    public void trackEvent(Object event) {
        post(event);
    }

    public <T> void subscribe(Object host, Class type, EventCallback<T> callback) {
        bus.register(host, type, 0, callback);
    }
}
