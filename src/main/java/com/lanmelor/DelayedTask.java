/*
 * Runnable with a scheduled time and an owning TaskContext; getPriority reads the owner's priority
 * on each call, so reassigning owner changes it.
 */
package com.lanmelor;

import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

public abstract class DelayedTask implements Runnable {

    @JvmField
    public long scheduledTime;
    @NotNull
    @JvmField
    public TaskContext owner;

    public DelayedTask(long scheduledTime, @NotNull TaskContext context) {
        this.scheduledTime = scheduledTime;
        this.owner = context;
    }

    public final int getPriority() {
        return owner.getPriority();
    }

    /**
     * Uses time 0 and TaskContexts.DEFAULT.
     */
    public DelayedTask() {
        this(0L, TaskContexts.DEFAULT);
    }
}
