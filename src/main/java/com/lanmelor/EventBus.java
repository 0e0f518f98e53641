package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of the toolbar pages: the subscribed pages and the default link the toolbar's
 * share and comment actions use. pause() stops handing the link out until a page subscribes again.
 */
public class EventBus {
    public static final EventBus instance = new EventBus();

    public final List<Object> subscribers = new ArrayList<>();
    public String defaultUrl;
    public boolean paused;

    public static EventBus getInstance() {
        return instance;
    }

    public synchronized void subscribe(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
        paused = false;
    }

    public synchronized void unsubscribe(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public synchronized void setDefaultUrl(String url) {
        defaultUrl = url;
    }

    public synchronized String getDefaultUrl() {
        return paused ? null : defaultUrl;
    }

    public synchronized void clear() {
        defaultUrl = null;
    }

    public synchronized void pause() {
        paused = true;
    }
}
