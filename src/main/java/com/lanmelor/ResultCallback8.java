package com.lanmelor;

/** Receives the result of a {@link CallableTask} on the handler's thread. */
public interface ResultCallback8<T> {
    void accept(T value);
}
