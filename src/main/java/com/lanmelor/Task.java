package com.lanmelor;

/**
 * A Runnable that carries its arguments: run() hands them to work().
 */
public abstract class Task implements Runnable {

    public final Object[] args;

    public Task(Object... args) {
        this.args = args;
    }

    public abstract void work(Object... args);

    @Override
    public void run() {
        work(args);
    }
}
