package com.lanmelor;

/**
 * Night mode of the novel pages (ServiceLocator.getSessionManager()): the flag and the subscribers told when it
 * changes.
 */
public interface SessionManager {
    void register(Object target, Subscriber subscriber);

    void unregister(Object target);

    boolean isNightMode();

    void setNightMode(boolean enable, boolean refreshUI);
}
