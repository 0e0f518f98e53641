package com.lanmelor;

/** Makes its value once, from the arguments of the first {@link #get} call, and hands out that value after. */
public abstract class LazyProvider<T> {
    private volatile T instance;

    protected abstract T create(Object... args);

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
