package com.lanmelor;

/**
 * Makes an object from the arguments its caller has at hand; get() makes it once and then
 * hands out the same object.
 */
public abstract class Creator<T> {
    private volatile T instance;

    public abstract T create(Object... args);

    public final T get(Object... args) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create(args);
                }
            }
        }
        return instance;
    }
}
