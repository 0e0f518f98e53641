package com.lanmelor;

import androidx.lifecycle.Lifecycle;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Per observer class, its methods annotated with {@link Binding} and the event each one takes,
 * the inherited ones included (found once, then cached).
 */
public class AnnotationInfoCache {
    public static final AnnotationInfoCache instance = new AnnotationInfoCache();

    public final Map<Class<?>, Boolean> hasLifecycleMethodsCache = new HashMap<>();
    public final Map<Class<?>, Map<Method, Lifecycle.Event>> callbackMap = new HashMap<>();

    public Method[] getDeclaredMethods(Class<?> klass) {
        try {
            return klass.getDeclaredMethods();
        } catch (NoClassDefFoundError e) {
            throw new IllegalArgumentException("The observer class has some methods that use "
                    + "newer APIs which are not available in the current OS version.", e);
        }
    }

    public Map<Method, Lifecycle.Event> getInfo(Class<?> klass) {
        Map<Method, Lifecycle.Event> info = callbackMap.get(klass);
        return info != null ? info : createInfo(klass, null);
    }

    /** Collects the callbacks of the supertypes first, then the class's own (methods null: read them). */
    public Map<Method, Lifecycle.Event> createInfo(Class<?> klass, Method[] methods) {
        Map<Method, Lifecycle.Event> handlers = new HashMap<>();
        if (klass.getSuperclass() != null) {
            handlers.putAll(getInfo(klass.getSuperclass()));
        }
        for (Class<?> intrface : klass.getInterfaces()) {
            handlers.putAll(getInfo(intrface));
        }
        boolean hasLifecycleMethods = false;
        for (Method method : methods != null ? methods : getDeclaredMethods(klass)) {
            Binding binding = method.getAnnotation(Binding.class);
            if (binding != null) {
                hasLifecycleMethods = true;
                method.setAccessible(true);
                handlers.put(method, binding.value());
            }
        }
        callbackMap.put(klass, handlers);
        hasLifecycleMethodsCache.put(klass, hasLifecycleMethods);
        return handlers;
    }
}
