package com.lanmelor;

/**
 * Something to run once, usually when a request fails; callers may say invoke for run.
 */
public interface Action {
    void run();

    default void invoke() {
        run();
    }
}
