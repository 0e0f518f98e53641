/*
 * Thread factory that hands every runnable to a NamedThread built with the factory's name and
 * priority, both held in public mutable fields.
 */
package com.lanmelor;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {

    public String name;
    public int priority;

    public PriorityThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new NamedThread(runnable, this.name, this.priority);
    }
}
