package com.lanmelor;

/** A value made on the first get() and returned again afterwards. */
public interface Lazy<T> {
    T get();
}
