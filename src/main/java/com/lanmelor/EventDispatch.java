/*
 * Immutable record of one event delivery: the bus, the event, the subscriber object and the method
 * to call on it. Because the constructor passes every argument through checkNotNull, no getter
 * ever returns null.
 */
package com.lanmelor;

import static com.google.common.base.Preconditions.checkNotNull;

import java.lang.reflect.Method;

@NonNullByDefault3
public class EventDispatch {
    /**
     * 执行的事件总线
     */
    public final EventBus eventBus;
    /**
     * 当前发送的事件
     */
    public final Object event;
    /**
     * 执行的事件对象
     */
    public final Object subscriber;
    /**
     * 当前的事件方法
     */
    public final Method method;


    /**
     * Arguments are checked in order, so the first null throws NullPointerException before the
     * later fields are assigned.
     */
    public EventDispatch(EventBus eventBus, Object event, Object subscriber, Method method) {
        this.eventBus = checkNotNull(eventBus);
        this.event = checkNotNull(event);
        this.subscriber = checkNotNull(subscriber);
        this.method = checkNotNull(method);
    }

    public Method getMethod() {
        return method;
    }

    public Object getSubscriber() {
        return subscriber;
    }

    public Object getEvent() {
        return event;
    }

    public EventBus getEventBus() {
        return eventBus;
    }
}
