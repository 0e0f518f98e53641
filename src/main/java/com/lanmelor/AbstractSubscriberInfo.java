/*
 * Base class for EventBus subscriber metadata. It holds the subscriber class, an optional class
 * that describes the superclass's info, and a flag for whether the superclass is scanned.
 * Subclasses build SubscriberMethod entries through the findSubscriberMethod overloads, which find
 * a declared method by reflection and attach thread mode, priority and sticky settings. The super
 * info is built by reflective instantiation on every request, so that class needs an accessible
 * no-argument constructor.
 */
package com.lanmelor;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.SubscriberMethod;

public abstract class AbstractSubscriberInfo implements SubscriberInfo {
    public final Class<?> subscriberClass;
    public final Class<? extends SubscriberInfo> superInfoClass;
    public final boolean checkSuperclass;

    public AbstractSubscriberInfo(Class<?> subscriberClass, Class<? extends SubscriberInfo> superInfoClass, boolean checkSuperclass) {
        this.subscriberClass = subscriberClass;
        this.superInfoClass = superInfoClass;
        this.checkSuperclass = checkSuperclass;
    }

    @Override
    public Class<?> getSubscriberClass() {
        return subscriberClass;
    }

    @Override
    public SubscriberInfo getSuperSubscriberInfo() {
        // A null class ends the chain of superclass info.
        if (superInfoClass == null) {
            return null;
        }
        try {
            // Each call creates a new instance, and checked reflection failures are rethrown
            // wrapped in RuntimeException.
            return superInfoClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean shouldCheckSuperclass() {
        return checkSuperclass;
    }

    public SubscriberMethod findSubscriberMethod(String methodName, Class<?> eventType) {
        // The defaults are POSTING thread mode, priority 0 and not sticky.
        return findSubscriberMethod(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

    public SubscriberMethod findSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode) {
        return findSubscriberMethod(methodName, eventType, threadMode, 0, false);
    }

    public SubscriberMethod findSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode,
                                                 int priority, boolean sticky) {
        try {
            // getDeclaredMethod finds only methods declared on subscriberClass itself, not
            // inherited ones, and the parameter list must be exactly (eventType).
            Method method = subscriberClass.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            throw new EventBusException("Could not find subscriber method in " + subscriberClass +
                    ". Maybe a missing ProGuard rule?", e);
        }
    }
}
