/*
 * Classifies an observer class as reflective (type 1) or backed by generated adapters (type 2) and
 * builds the matching LifecycleEventObserver. createLifecycleObserver first calls getObserverType,
 * which fills observerTypeCache and, for type 2, adapterConstructors before they are read.
 * Supertypes are classified recursively first, so their cached constructor lists can be merged
 * into a subclass's list. Annotation scanning goes through the AnnotationInfoCache singleton. Both
 * static maps are plain HashMaps shared across all classes without synchronization.
 */
package com.lanmelor;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns any observer into a LifecycleEventObserver, using generated adapters when they exist and
 * reflection otherwise. The choice is cached per class.
 */
public abstract class LifecycleObserverFactory {

    /**
     * Maps each classified class to 1, meaning reflective dispatch, or 2, meaning generated
     * adapters; entries are written only by getObserverType.
     */
    public static Map<Class<?>, Integer> observerTypeCache = new HashMap<>();
    /**
     * For type 2 classes, holds the adapter constructors that take the observer: one entry when
     * the class has its own adapter, otherwise its supertypes' lists concatenated.
     */
    public static Map<Class<?>, List<Constructor<? extends GeneratedAdapter>>> adapterConstructors = new HashMap<>();

    /**
     * Tolerates null because getSuperclass() returns null for interfaces and for Object, which
     * then count as not lifecycle-aware.
     */
    public static boolean isLifecycleAware(Class<?> klass) {
        return klass != null && LifecycleObserver.class.isAssignableFrom(klass);
    }

    /**
     * The constructor must accept the observer as its only argument; every reflective failure is
     * rethrown unchecked.
     */
    public static GeneratedAdapter instantiateAdapter(Constructor constructor, Object object) {
        final GeneratedAdapter instance;
        try {
            instance = (GeneratedAdapter) constructor.newInstance(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
        return instance;
    }

    /**
     * Returns the cached type if present; otherwise it tries, in order, a generated adapter class,
     * annotated methods, then the lifecycle-aware supertypes, and caches the answer.
     */
    public static int getObserverType(Class<?> klass) {
        Integer type = observerTypeCache.get(klass);
        if (type != null) {
            return type;
        }
        // Default type: classes with no canonical name, or with no adapter, no annotations and no
        // lifecycle-aware supertype, end up reflective.
        int callbackType = 1;
        // getCanonicalName() is null for local and anonymous classes
        String klassName = klass.getCanonicalName();
        if (klassName != null) {
            Constructor<? extends GeneratedAdapter> constructor;
            try {
                final Package aPackage = klass.getPackage();
                String fullName = klass.getCanonicalName();
                final String packageName = aPackage != null ? aPackage.getName() : "";
                // Example: canonical name a.b.Outer.Inner in package a.b gives Outer.Inner, then
                // Outer_Inner_LifecycleAdapter, loaded as a.b.Outer_Inner_LifecycleAdapter.
                final String adapterName = !packageName.isEmpty()
                        ? fullName.substring(packageName.length() + 1)
                        : fullName;
                final String adapterFullName = adapterName.replace(".", "_") + "_LifecycleAdapter";
                String name = !packageName.isEmpty() ? packageName + "." + adapterFullName
                        : adapterFullName;

                //noinspection unchecked
                final Class<?> aClass = Class.forName(name);
                constructor = (Constructor<? extends GeneratedAdapter>) aClass
                        .getDeclaredConstructor(klass);
                // Makes non-public adapter constructors callable by newInstance.
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                // A missing adapter class is normal and leads to the annotation check; an adapter
                // class that lacks a constructor taking klass is instead rethrown as a
                // RuntimeException.
                constructor = null;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            if (constructor != null) {
                adapterConstructors.put(klass, Collections.singletonList(constructor));
                callbackType = 2;
            }
            else {
                AnnotationInfoCache info = AnnotationInfoCache.instance;
                // Null means not yet scanned; only the negative result is stored here, and a
                // positive find calls createInfo with the class and its methods instead.
                Boolean hasLifecycleMethods = info.hasLifecycleMethodsCache.get(klass);
                if (hasLifecycleMethods == null) {
                    Method moethods[] = info.getDeclaredMethods(klass);
                    hasLifecycleMethods = false;
                    for (Method method: moethods) {
                        // One method annotated with Binding is enough to make the whole class
                        // reflective.
                        Binding callback = method.getAnnotation(Binding.class);
                        if (callback != null) {
                            info.createInfo(klass, moethods);
                            hasLifecycleMethods = true;
                            break;
                        }
                    }
                    if (!hasLifecycleMethods) {
                        info.hasLifecycleMethodsCache.put(klass, Boolean.FALSE);
                    }
                }
                if (hasLifecycleMethods) {
                    callbackType = 1;
                }
                else {
                    // Here the class has neither its own adapter nor annotations, so it follows
                    // its supertypes: if any is reflective the class is too, otherwise their
                    // constructor lists are combined.
                    Class<?> superclass = klass.getSuperclass();
                    List<Constructor<? extends GeneratedAdapter>> adapterConstructor = null;
                    if (isLifecycleAware(superclass)) {
                        // The recursive call caches the superclass first; type 2 is only ever
                        // returned after its constructor list is stored, so the get below finds
                        // it.
                        if (getObserverType(superclass) == 1) {
                            callbackType = 1;
                            // Early returns also cache their result, so later lookups skip the
                            // scan.
                            observerTypeCache.put(klass, callbackType);
                            return callbackType;
                        }
                        adapterConstructor = new ArrayList<>(adapterConstructors.get(superclass));
                    }

                    // Example: a class whose two interfaces each have one adapter ends with a
                    // two-entry list, which later becomes a PhasedDispatcher over two adapters.
                    for (Class<?> intrface : klass.getInterfaces()) {
                        if (!isLifecycleAware(intrface)) {
                            continue;
                        }
                        if (getObserverType(intrface) == 1) {
                            callbackType = 1;
                            observerTypeCache.put(klass, callbackType);
                            return callbackType;
                        }
                        if (adapterConstructor == null) {
                            adapterConstructor = new ArrayList<>();
                        }
                        adapterConstructor.addAll(adapterConstructors.get(intrface));
                    }
                    // If no supertype was lifecycle-aware, the list stays null and the class keeps
                    // type 1.
                    if (adapterConstructor != null) {
                        callbackType = 2;
                        adapterConstructors.put(klass, adapterConstructor);
                    }
                }
            }
        }
        observerTypeCache.put(klass, callbackType);
        return callbackType;
    }

    /**
     * Objects already implementing LifecycleEventObserver are returned as they are. object must not be
     * null.
     */
    public static LifecycleEventObserver createLifecycleObserver(Object object) {
        if (object instanceof LifecycleEventObserver) {
            return (LifecycleEventObserver) object;
        }

        final Class<?> klass = object.getClass();
        final int type = getObserverType(klass);
        // Type 2 guarantees adapterConstructors has a list for this class, filled by the call just
        // above.
        if (type== 2) {
            final List<Constructor<? extends GeneratedAdapter>> constructors =
                    adapterConstructors.get(klass);
            // A single constructor gets the single-adapter wrapper; several are instantiated in
            // list order, superclass first and then interfaces in getInterfaces() order.
            if (constructors.size() == 1) {
                return new SingleGeneratedAdapter(instantiateAdapter(constructors.get(0), object));
            }
            GeneratedAdapter[] adapters = new GeneratedAdapter[constructors.size()];
            for (int i = 0; i < constructors.size(); i++){
                adapters[i] = instantiateAdapter(constructors.get(i), object);
            }
            return new PhasedDispatcher(adapters);
        }
        // Any type other than 2 falls back to reflective dispatch over the object.
        return new ReflectiveObserverAdapter(object);
    }

}
