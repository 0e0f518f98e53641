package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's in-process event bus. A registered host gets every posted event whose type matches the
 * parameter of one of its @BusSubscriber methods (found on the host's class and its superclasses,
 * called virtually, so an override without the annotation still receives); MAIN methods run on the
 * main thread. Callbacks subscribed for a type get the events of that type.
 */
public class MessageController {
    private final Map<Object, List<Method>> hosts = new ConcurrentHashMap<>();
    private final List<Object[]> callbacks = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void register(Object host) {
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = host.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(BusSubscriber.class) && m.getParameterTypes().length == 1
                        && seen.add(m.getName() + m.getParameterTypes()[0].getName())) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        hosts.put(host, methods);
    }

    public void register(Object host, Class type, int priority, EventCallback callback) {
        callbacks.add(new Object[]{host, type, callback});
    }

    public void unregister(Object host) {
        hosts.remove(host);
        for (Object[] c : callbacks) {
            if (c[0] == host) {
                callbacks.remove(c);
            }
        }
    }

    public boolean isRegistered(Object host) {
        return hosts.containsKey(host);
    }

    @SuppressWarnings("unchecked")
    public void dispatch(final Object event) {
        if (event == null) {
            return;
        }
        for (Map.Entry<Object, List<Method>> e : hosts.entrySet()) {
            for (Method m : e.getValue()) {
                if (m.getParameterTypes()[0].isInstance(event)) {
                    deliver(e.getKey(), m, event);
                }
            }
        }
        for (Object[] c : callbacks) {
            if (((Class<?>) c[1]).isInstance(event)) {
                ((EventCallback<Object>) c[2]).onEvent(event);
            }
        }
    }

    private void deliver(final Object host, final Method m, final Object event) {
        ThreadMode mode = m.getAnnotation(BusSubscriber.class).threadMode();
        Runnable call = new Runnable() {
            @Override
            public void run() {
                if (!hosts.containsKey(host)) {
                    return;
                }
                try {
                    m.invoke(host, event);
                } catch (InvocationTargetException ex) {
                    throw new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            }
        };
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        if (mode == ThreadMode.MAIN && !onMain) {
            main.post(call);
        } else if (mode == ThreadMode.MAIN_ORDERED) {
            main.post(call);
        } else {
            call.run();
        }
    }
}
