package com.lanmelor;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Calls the observer's {@link Binding} methods for the events they name (ON_ANY: every event),
 * passing no argument, the owner, or the owner and the event, as each method declares.
 */
public class ReflectiveObserverAdapter implements LifecycleEventObserver {
    public final Object wrapped;
    public final Map<Method, Lifecycle.Event> info;

    public ReflectiveObserverAdapter(Object wrapped) {
        this.wrapped = wrapped;
        this.info = AnnotationInfoCache.instance.getInfo(wrapped.getClass());
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        for (Map.Entry<Method, Lifecycle.Event> entry : info.entrySet()) {
            if (entry.getValue() != event && entry.getValue() != Lifecycle.Event.ON_ANY) {
                continue;
            }
            Method method = entry.getKey();
            try {
                switch (method.getParameterTypes().length) {
                    case 0:
                        method.invoke(wrapped);
                        break;
                    case 1:
                        method.invoke(wrapped, owner);
                        break;
                    default:
                        method.invoke(wrapped, owner, event);
                        break;
                }
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Failed to call observer method", e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
