package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Event bus of the novel pages: a subscriber registers a listener per event type and is removed
 * with all its listeners at once. Thread mode 1 delivers on the main thread.
 */
public class RxBus {
    public static final int THREAD_MAIN = 1;

    public final List<Registration> registrations = new ArrayList<>();

    public static class Registration {
        public final Object subscriber;
        public final Class eventType;
        public final int threadMode;
        public final EventListener listener;

        public Registration(Object subscriber, Class eventType, int threadMode, EventListener listener) {
            this.subscriber = subscriber;
            this.eventType = eventType;
            this.threadMode = threadMode;
            this.listener = listener;
        }
    }

    public synchronized void register(Object subscriber, Class eventType, int threadMode, EventListener listener) {
        if (subscriber == null || eventType == null || listener == null) {
            return;
        }
        registrations.add(new Registration(subscriber, eventType, threadMode, listener));
    }

    public synchronized void unregister(Object subscriber) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            if (it.next().subscriber == subscriber) {
                it.remove();
            }
        }
    }

    /**
     * Hands the event to every listener registered for its type or a supertype of it.
     */
    @SuppressWarnings("unchecked")
    public void post(final Object event) {
        if (event == null) {
            return;
        }
        List<Registration> targets = new ArrayList<>();
        synchronized (this) {
            for (Registration r : registrations) {
                if (r.eventType.isInstance(event)) {
                    targets.add(r);
                }
            }
        }
        for (final Registration r : targets) {
            if (r.threadMode == THREAD_MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        r.listener.onEvent(event);
                    }
                });
            } else {
                r.listener.onEvent(event);
            }
        }
    }
}
