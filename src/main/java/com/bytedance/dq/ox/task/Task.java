/*
 * Base runnable task with a priority, normal by default, and an id set per instance; ordering
 * compares priority levels only.
 */
package com.bytedance.dq.ox.task;

import java.util.UUID;

public abstract class Task implements PriorityTask, Comparable, Runnable {

    public Priority priority = Priority.NORMAL;
    public String taskId;

    {
        // Random UUID plus nanoTime, joined by a dash, assigned before any constructor body runs.
        taskId = UUID.randomUUID().toString() + "-" + System.nanoTime();
    }


    // Higher priority level sorts first.
    public int comparePriority(Task other) {
        // Level 1 against level 3 returns 1, placing this task after the other.
        if (this.getPriority().getLevel() < other.getPriority().getLevel()) {
            return 1;
        }
        else if (this.getPriority().getLevel() > other.getPriority().getLevel()) {
            return -1;
        }
        else {
            return 0;
        }
    }


    @Override
    public int compareTo(Object o) {
        // A non-Task argument throws ClassCastException.
        return comparePriority((Task) o);
    }

    public Priority getPriority() {
        return priority;
    }
}
